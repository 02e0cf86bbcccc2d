/*
 * Builds the POST request that changes an existing follow's settings: the API key, the follow id,
 * the mode, the ratio, and the take-profit and stop-loss amounts.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.Result;

public class CopyTradeEditRequest extends CopyTradeModuleBaseRequest<Result<JsonElement>> {

    public CopyTradeEditRequest(DataCallback<Result<JsonElement>> dataCallback) {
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
        return super.getRequestUrl() + "follower/editConfig";
    }

    /**
     * All values are sent as strings exactly as given, and each call adds to the shared
     * requestParams.
     */
    public void setParams(String apiKeyId, String copyTradeId, String followMode, String copyRatio, String limitAmount, String stopProfitDose, String stopLossAmount) {
        requestParams.put("api_service_id", apiKeyId);
        requestParams.put("follow_id", copyTradeId);
        requestParams.put("follow_mode", followMode);
        requestParams.put("follow_ratio", copyRatio);
        // A margin cap is sent only in follow mode "2". In any other mode max_follow_margin is
        // left out, unless an earlier call already put it into requestParams.
        if ("2".equals(followMode)) {
            requestParams.put("max_follow_margin", limitAmount);
        }
        requestParams.put("stop_profit_amount", stopProfitDose);
        requestParams.put("stop_deficit_amount", stopLossAmount);
    }
}
