/*
 * Asks the server for an email verification code: setParam fills the inherited requestParams map,
 * the overrides supply POST and a relative path, and parseResult turns the reply body into a
 * Result holding a CodeBean for the callback.
 */
package com.welvivia.mytoken.creator.certification.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.media_platform.CodeBean;

public class EmailCodeRequest extends BaseRequest<Result<CodeBean>> {

    public EmailCodeRequest(DataCallback<Result<CodeBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<CodeBean> parseResult(String body) {
        return gson.fromJson(body, new TypeToken<Result<CodeBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParam(String email) {
        requestParams.put("email", email);
        // action_type is fixed at "1" next to the address; MediaRegisterRequest sends the same
        // fixed pair with its email.
        requestParams.put("action_type", "1");
    }

    @Override
    protected String getRequestUrl() {
        return "mediaplatform/getverifycode";
    }
}
