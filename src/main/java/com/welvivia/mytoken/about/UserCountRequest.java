/*
 * Fetches user count statistics with a GET to the relative path "data/stats". It parses the JSON
 * reply into Result<UserCount> through Gson. The base class handles sending and the callback.
 */
package com.welvivia.mytoken.about;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.UserCount;

public class UserCountRequest extends BaseRequest<Result<UserCount>> {
    public UserCountRequest(DataCallback<Result<UserCount>> callback) {
        super(callback);
    }

    @Override
    protected Result<UserCount> parseResult(String json) {
        // The anonymous TypeToken subclass keeps the UserCount type argument, which Result.class
        // alone would lose to erasure.
        return gson.fromJson(json, new TypeToken<Result<UserCount>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "data/stats";
    }
}
