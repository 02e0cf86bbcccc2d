/*
 * Fetches by GET from the strategy signal path and parses the reply into a Result whose payload is
 * a single String. The class sets no query parameters.
 */
package com.welvivia.mytoken.investment.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class StrategySignalRequest extends BaseRequest<Result<String>> {

    public StrategySignalRequest(DataCallback<Result<String>> callback) {
        super(callback);
    }

    @Override
    protected Result<String> parseResult(String json) {
        // The TypeToken keeps String as the payload type, so Gson reads the data field as text
        // rather than as an object.
        return gson.fromJson(json, new TypeToken<Result<String>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "strategy/strategysignal";
    }
}
