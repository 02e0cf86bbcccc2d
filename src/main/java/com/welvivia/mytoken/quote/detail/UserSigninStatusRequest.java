/*
 * Queries the user's sign-in status with a GET to candy/getusersigninstatus, adding no parameters
 * of its own. The JSON reply is parsed into Result<UserSignStatusBean> for the constructor's
 * DataCallback.
 */
package com.welvivia.mytoken.quote.detail;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.UserSignStatusBean;

public class UserSigninStatusRequest extends BaseRequest<Result<UserSignStatusBean>> {
    public UserSigninStatusRequest(DataCallback<Result<UserSignStatusBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<UserSignStatusBean> parseResult(String responseString) {
        // Gson uses the captured generic type to build the nested UserSignStatusBean.
        return gson.fromJson(responseString, new TypeToken<Result<UserSignStatusBean>>() {
        }.getType());
    }

    @Override
    protected String getRequestUrl() {
        return "candy/getusersigninstatus";
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }
}
