/*
 * Sends a POST to the copy-trade base URL plus "follower/startFollow" to start following a plan,
 * and hands the parsed reply to the callback given at construction. setParams must fill
 * requestParams before the request is sent. The reply body is turned by Gson into a Result whose
 * data stays a raw JsonElement.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.Result;

public class CopyTradeStartRequest extends CopyTradeModuleBaseRequest<Result<JsonElement>> {

    public CopyTradeStartRequest(DataCallback<Result<JsonElement>> callback) {
        super(callback);
    }

    @Override
    protected Result<JsonElement> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the full generic type Result<JsonElement> at
        // runtime, which Gson needs to build the wrapper and its data field.
        return gson.fromJson(response, new TypeToken<Result<JsonElement>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "follower/startFollow";
    }

    public void setParams(String private_code, String api_service_id, String exchange, String master_plan_id, String follow_mode,
                          String follow_ratio, String max_follow_margin, String stop_profit_amount, String stop_deficit_amount) {
        // TextUtils.isEmpty is true for both null and "", so in either case the private_code key
        // is left out of the request entirely.
        if (!TextUtils.isEmpty(private_code)) {
            requestParams.put("private_code", private_code);
        }
        // These keys are put whatever their value, so a caller passing null here sends the key
        // with whatever requestParams does for null.
        requestParams.put("api_service_id", api_service_id);
        requestParams.put("exchange", exchange);
        requestParams.put("master_plan_id", master_plan_id);
        requestParams.put("follow_mode", follow_mode);
        requestParams.put("follow_ratio", follow_ratio);
        // max_follow_margin is only sent for follow mode "2"
        if ("2".equals(follow_mode)) {
            requestParams.put("max_follow_margin", max_follow_margin);
        }
        requestParams.put("stop_profit_amount", stop_profit_amount);
        requestParams.put("stop_deficit_amount", stop_deficit_amount);
    }
}
