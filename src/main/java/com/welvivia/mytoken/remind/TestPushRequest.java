/*
 * Sends a GET to config/pushtest with no request parameters of its own, parses the reply as a
 * plain Result and passes it to the caller's DataCallback.
 */
package com.welvivia.mytoken.remind;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class TestPushRequest extends BaseRequest<Result> {

    public TestPushRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String data) {
        return gson.fromJson(data, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }


    @Override
    protected String getRequestUrl() {
        return "config/pushtest";
    }
}
