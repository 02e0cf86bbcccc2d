/*
 * POST request to userwallet/googleBind that sets no parameters of its own and parses the reply
 * into a plain Result. The callback is taken untyped, so the parsed Result reaches it without a
 * generic type.
 */
package com.welvivia.mytoken.account.security;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class GoogleBindRequest extends BaseRequest {


    public GoogleBindRequest(DataCallback callback) {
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
        return "userwallet/googleBind";
    }
}
