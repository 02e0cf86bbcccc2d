/*
 * A POST request that exchanges an external sign-in token for the app's user records, for example
 * the Google ID token passed in by GoogleLogin. The response is parsed into a Result holding a
 * list of OneKeyLoginUser.
 */
package com.welvivia.mytoken.login;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.OneKeyLoginUser;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class OneKeyLoginRequest extends BaseRequest<Result<ArrayList<OneKeyLoginUser>>> {
    public OneKeyLoginRequest(DataCallback<Result<ArrayList<OneKeyLoginUser>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<OneKeyLoginUser>> parseResult(String res) {
        return gson.fromJson(res, new TypeToken<Result<ArrayList<OneKeyLoginUser>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams(String token) {
        // The user_from value is fixed at "1" for every call. The token is passed through
        // unchanged.
        requestParams.put("user_from", "1");
        requestParams.put("token", token);
    }

    @Override
    protected String getRequestUrl() {
       return "v1/follow/openapi/one/key/login";
    }

}
