/*
 * POST request to userwallet/googleBindSecret that sends no parameters and parses the reply into
 * Result<GoogleBind>. GoogleAuthActivity reads the secret and uri of the first entry from it.
 */
package com.welvivia.mytoken.account.security;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.GoogleBind;
import com.welvivia.mytoken.model.Result;

public class GoogleBindSecretRequest extends BaseRequest<Result<GoogleBind>> {


    public GoogleBindSecretRequest(DataCallback<Result<GoogleBind>> callback) {
        super(callback);
    }

    @Override
    protected Result<GoogleBind> parseResult(String json) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds GoogleBind
        // inside Result rather than a raw map.
        return gson.fromJson(json, new TypeToken<Result<GoogleBind>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "userwallet/googleBindSecret";
    }
}
