/*
 * GET request for the observer tab configuration, parsed from JSON into a Result of
 * ObserverConfig. The activity runs it on each creation and compares the answer with its stored
 * config.
 */
package com.welvivia.mytoken.quote.obser;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.observer.ObserverConfig;

public class QuotesObserverTabRequest extends BaseRequest<Result<ObserverConfig>> {

    public QuotesObserverTabRequest(DataCallback<Result<ObserverConfig>> callback) {
        super(callback);
    }

    @Override
    protected Result<ObserverConfig> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<ObserverConfig>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        // Fixed path. No query parameters are set on this request.
        return "data/readingsessionconfig";
    }
}
