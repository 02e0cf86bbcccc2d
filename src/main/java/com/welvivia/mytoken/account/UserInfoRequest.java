/*
 * Fetches user information with a POST to the user/userinfo endpoint, and Gson turns the JSON
 * reply into a Result holding a User for the callback given to the constructor.
 */
package com.welvivia.mytoken.account;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;

public class UserInfoRequest extends BaseRequest<Result<User>> {

    public UserInfoRequest(
            DataCallback<Result<User>> callback) {
        super(callback);
    }

    @Override
    protected Result<User> parseResult(String json) {
        // The anonymous TypeToken subclass keeps the full generic type Result<User> at runtime, so
        // Gson can build the data field as a User.
        return gson.fromJson(json, new TypeToken<Result<User>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "user/userinfo";
    }

}
