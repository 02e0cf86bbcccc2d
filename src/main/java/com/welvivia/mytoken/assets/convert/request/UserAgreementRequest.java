/*
 * Fetches the quick-exchange user agreement with a GET that sends no parameters, and parses the
 * reply into a Result whose data is a plain String.
 */
package com.welvivia.mytoken.assets.convert.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

/**
 * Describe: 查看用户协议
 */
public class UserAgreementRequest extends BaseRequest<Result<String>> {
    public UserAgreementRequest(DataCallback<Result<String>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<String> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<String>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        // This path uses the lower-case quickexchange segment, while the other requests here use
        // quickExchange.
        return "quickexchange/agreement";
    }
}
