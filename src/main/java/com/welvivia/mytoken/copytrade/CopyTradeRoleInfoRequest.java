/*
 * GET request that appends "info" to the copy-trade module's base URL. It parses the JSON reply
 * into a Result of CopyTradeRoleInfoBean, which goes to the callback given at construction.
 */
package com.welvivia.mytoken.copytrade;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CopyTradeRoleInfoBean;
import com.welvivia.mytoken.model.Result;

public class CopyTradeRoleInfoRequest extends CopyTradeModuleBaseRequest<Result<CopyTradeRoleInfoBean>> {


    public CopyTradeRoleInfoRequest(DataCallback<Result<CopyTradeRoleInfoBean>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<CopyTradeRoleInfoBean> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson can build the nested
        // bean.
        return gson.fromJson(result, new TypeToken<Result<CopyTradeRoleInfoBean>>(){}.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "info";
    }
}
