/*
 * Describes a GET request to "dappproject/defitypeproject" that adds no parameters of its own and
 * whose JSON is parsed with Gson into a Result of ListData of ProtocolTypeBean. The anonymous
 * TypeToken keeps the nested generic type available at runtime.
 */
package com.welvivia.mytoken.protocol.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.ProtocolTypeBean;
import com.welvivia.mytoken.model.Result;

public class DeFiProtocolTypeRequest extends BaseRequest<Result<ListData<ProtocolTypeBean>>> {

    public DeFiProtocolTypeRequest(DataCallback<Result<ListData<ProtocolTypeBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ListData<ProtocolTypeBean>> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<ListData<ProtocolTypeBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "dappproject/defitypeproject";
    }
}
