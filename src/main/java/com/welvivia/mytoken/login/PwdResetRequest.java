/*
 * A POST request to "user/forgetpassword" that carries only the account email. The response is
 * parsed into an untyped Result through the BaseRequest hooks.
 */
package com.welvivia.mytoken.login;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class PwdResetRequest extends BaseRequest<Result> {
    public PwdResetRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String res) {
        return gson.fromJson(res, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams(String email) {
        // setParams must be called before the request is sent. Without it the request carries no
        // email parameter.
        requestParams.put("email", email);
    }

    @Override
    protected String getRequestUrl() {
        return "user/forgetpassword";
    }
}
