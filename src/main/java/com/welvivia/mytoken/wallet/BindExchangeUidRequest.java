/*
 * Declares a POST call to userwallet/bindExchangeUid that adds no request parameters of its own.
 * Gson parses the reply into a plain Result, which goes to the DataCallback passed at
 * construction.
 */
package com.welvivia.mytoken.wallet;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class BindExchangeUidRequest extends BaseRequest<Result> {
    public BindExchangeUidRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "userwallet/bindExchangeUid";
    }
}
