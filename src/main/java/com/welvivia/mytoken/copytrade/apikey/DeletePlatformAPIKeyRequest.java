/*
 * POST request to "api/del" under the copy-trade base URL that removes a bound API key identified
 * by api_service_id. The reply body is kept as a raw JsonElement inside Result and passed to the
 * callback. setParams must run before the request is sent, or the id is not included.
 */
package com.welvivia.mytoken.copytrade.apikey;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.Result;

public class DeletePlatformAPIKeyRequest extends CopyTradeModuleBaseRequest<Result<JsonElement>> {


    public DeletePlatformAPIKeyRequest(DataCallback<Result<JsonElement>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<JsonElement> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<JsonElement>>(){}.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "api/del";
    }

    public void setParams(String apiServiceId) {
        // Stores the id in the base class's request parameters under the key the server reads.
        requestParams.put("api_service_id", apiServiceId);
    }
}
