/*
 * Builds the POST request that stops a follow, sending the API key id, the follow id and a stop
 * type.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.Result;

public class CopyTradeFinishRequest extends CopyTradeModuleBaseRequest<Result<JsonElement>> {

    public CopyTradeFinishRequest(DataCallback<Result<JsonElement>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<JsonElement> parseResult(String data) {
        return gson.fromJson(data, new TypeToken<Result<JsonElement>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "follower/stopFollow";
    }

    /**
     * stop_type is passed through as given; this class does not check its value.
     */
    public void setParams(String apiKeyId, String copyTradeId, String stop_type) {
        requestParams.put("api_service_id", apiKeyId);
        requestParams.put("follow_id", copyTradeId);
        requestParams.put("stop_type", stop_type);
    }
}
