/*
 * Describes a GET request to the relative path "dappproject/hotproject" whose JSON reply is parsed
 * with Gson into a Result holding a ListData of DeFiHotBean items. parseResult uses an anonymous
 * TypeToken subclass so Gson keeps the nested generic types at runtime.
 */
package com.welvivia.mytoken.protocol.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.DeFiHotBean;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;

public class DeFiHotRequest extends BaseRequest<Result<ListData<DeFiHotBean>>> {

    public DeFiHotRequest(DataCallback<Result<ListData<DeFiHotBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ListData<DeFiHotBean>> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<ListData<DeFiHotBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * The only parameter is a fixed smart_group_id value.
     */
    public void setParams() {
        requestParams.put("smart_group_id", "210");
    }

    @Override
    protected String getRequestUrl() {
        return "dappproject/hotproject";
    }
}
