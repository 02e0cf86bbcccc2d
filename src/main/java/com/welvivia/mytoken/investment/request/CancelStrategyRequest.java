/*
 * Sends a POST to the strategy-cancel path and parses the reply into a plain Result with no typed
 * payload; this class adds no request parameters of its own.
 */
package com.welvivia.mytoken.investment.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class CancelStrategyRequest extends BaseRequest<Result> {

    public CancelStrategyRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String json) {
        // The anonymous TypeToken subclass gives Gson the target type at runtime; no type argument
        // is given here, so Gson fills the raw Result.
        return gson.fromJson(json, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "strategy/userstrategycancle";
    }
}
