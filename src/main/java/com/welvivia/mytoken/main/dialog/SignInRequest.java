/*
 * Posts to "/candy/signin" with no extra parameters and parses the reply into Result<SignInBean>
 * using the inherited Gson instance. The caller gets the parsed result through the DataCallback it
 * passes to the constructor.
 */
package com.welvivia.mytoken.main.dialog;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.SignInBean;

public class SignInRequest extends BaseRequest<Result<SignInBean>> {

    public SignInRequest(DataCallback<Result<SignInBean>> result) {
        super(result);
    }

    @Override
    protected Result<SignInBean> parseResult(String responseStr) {

        return gson.fromJson(responseStr, new TypeToken<Result<SignInBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "/candy/signin";
    }
}
