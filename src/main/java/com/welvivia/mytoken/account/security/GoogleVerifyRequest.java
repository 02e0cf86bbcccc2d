/*
 * POST request to userwallet/googleConfirm that carries the user's authenticator code and parses
 * the reply into a plain Result, whose success flag BindGoogleActivity checks.
 */
package com.welvivia.mytoken.account.security;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class GoogleVerifyRequest extends BaseRequest<Result> {


    public GoogleVerifyRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String json) {
        return gson.fromJson(json, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "userwallet/googleConfirm";
    }


    /**
     * Stores the code under the gCode key, and must be called before the request is sent.
     */
    public void setParams(String gCode) {
        requestParams.put("gCode", gCode);
    }
}
