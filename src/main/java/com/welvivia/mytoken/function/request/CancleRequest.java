/*
 * Builds a GET request to common/cancle that carries an action type, a verification code and the
 * logged-in user's mobile or email, and parses the JSON reply into a Result<String> with Gson.
 */
package com.welvivia.mytoken.function.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;

public class CancleRequest extends BaseRequest<Result<String>> {
    public CancleRequest(DataCallback<Result<String>> callback) {
        super(callback);
    }

    @Override
    protected Result<String> parseResult(String jsonData) {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson builds a
        // Result typed for a String payload instead of a raw Result.
        return gson.fromJson(jsonData, new TypeToken<Result<String>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String actionType, String verifyCode) {
        requestParams.put("action_type", actionType);
        requestParams.put("verify_code", verifyCode);
        User user = User.getLoginUser();
        if (user != null) {
            // Action type "1" sends mobile, and any other value, null included, sends email. With
            // no logged-in user, only action_type and verify_code are sent.
            if (!"1".equals(actionType)) {
                requestParams.put("email", user.email);
            } else {
                requestParams.put("mobile", user.mobile);
            }
        }
    }

    @Override
    protected String getRequestUrl() {
        return "common/cancle";
    }
}
