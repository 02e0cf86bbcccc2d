/*
 * Sends a POST to /userauth/newpassword carrying a verification code, a new password and two phone
 * fields, and reads the reply as a bare Result with no typed payload.
 */
package com.welvivia.mytoken.account;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.library.tool.Md5;
import com.welvivia.mytoken.model.Result;

public class PhoneResetPwdRequest extends BaseRequest<Result> {


    public PhoneResetPwdRequest( DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }


    public void setParams(String verifyCode, String password, String premobile, String mobile) {
        requestParams.put("verify_code", verifyCode);
        // The password goes out as the return value of Md5.md5, never as the text the caller
        // passed in, while the other three values are sent as given.
        requestParams.put("password", Md5.md5(password));
        requestParams.put("premobile", premobile);
        requestParams.put("mobile", mobile);
    }

    @Override
    protected String getRequestUrl() {
        return "/userauth/newpassword";
    }
}
