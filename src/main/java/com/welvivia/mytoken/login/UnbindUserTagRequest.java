/*
 * Sends a GET to "push/unbindusertag" with no parameters of its own and parses the reply into a
 * raw Result, so no typed payload is read.
 */
package com.welvivia.mytoken.login;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class UnbindUserTagRequest extends BaseRequest<Result> {
    public UnbindUserTagRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "push/unbindusertag";
    }
}
