/*
 * GET request to "ip/group/get" under the copy-trade base URL that fetches the IP whitelist. It
 * sets no parameters and parses the JSON reply into a Result of IPWhiteListBean for the callback
 * given at construction.
 */
package com.welvivia.mytoken.copytrade.apikey;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.IPWhiteListBean;
import com.welvivia.mytoken.model.Result;

public class IPWhiteListRequest extends CopyTradeModuleBaseRequest<Result<IPWhiteListBean>> {

    public IPWhiteListRequest(DataCallback<Result<IPWhiteListBean>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<IPWhiteListBean> parseResult(String result) {
        // As in the sibling requests, an anonymous TypeToken keeps the nested generic type for
        // Gson.
        return gson.fromJson(result, new TypeToken<Result<IPWhiteListBean>>(){}.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "ip/group/get";
    }
}
