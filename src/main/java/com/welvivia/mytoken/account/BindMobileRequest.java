package com.welvivia.mytoken.account;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

/**
 * Binds a mobile number to the logged-in account with the SMS code that GetMobileCodeRequest
 * (method type 2) sent to it.
 */
public class BindMobileRequest extends BaseRequest<Result> {

    public BindMobileRequest(DataCallback<Result> callback) {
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
