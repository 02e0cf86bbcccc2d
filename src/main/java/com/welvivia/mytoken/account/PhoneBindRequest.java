package com.welvivia.mytoken.account;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

/**
 * Binds a phone number to the logged-in account by POST to user/bindmobile, proven by the SMS code
 * sent to it. The reply is a plain Result.
 */
public class PhoneBindRequest extends BaseRequest<Result> {
    public PhoneBindRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String s) {
        return gson.fromJson(s, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "user/bindmobile";
    }

    public void setParams(String intlTelCode, String mobile, String verifyCode) {
        requestParams.put("intl_tel_code", intlTelCode);
        requestParams.put("mobile", mobile);
        requestParams.put("verify_code", verifyCode);
    }
}
