/*
 * Describes a POST to user/requestverifyemail that carries the address set by setParams under the
 * email key of the inherited requestParams. The reply is parsed into a plain Result with no type
 * argument, so only the fields Result itself declares are filled.
 */
package com.welvivia.mytoken.account;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class EmailCheckRequest extends BaseRequest<Result> {
    public EmailCheckRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String s) {
        // The TypeToken of the raw Result type gives the same target type as Result.class.
        return gson.fromJson(s, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "user/requestverifyemail";
    }

    public void setParams(String email) {
        requestParams.put("email", email);
    }
}
