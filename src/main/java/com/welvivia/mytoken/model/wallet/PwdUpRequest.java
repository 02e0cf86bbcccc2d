/*
 * Request sent as POST to the userwallet/pwdUp path; the response is parsed into a Result through
 * the inherited gson. Its parameters are filled with setParams, and the callback passed in is
 * handed to BaseRequest.
 */
package com.welvivia.mytoken.model.wallet;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class PwdUpRequest extends BaseRequest<Result> {
    public PwdUpRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * Puts each argument into the inherited requestParams. The keys oldpwd and repwd are all
     * lower-case, unlike the argument names.
     */
    public void setParams(String gCode, String oldPwd, String pwd, String rePwd, String validType) {
        requestParams.put("gCode", gCode);
        requestParams.put("oldpwd", oldPwd);
        requestParams.put("pwd", pwd);
        requestParams.put("repwd", rePwd);
        requestParams.put("validType", validType);
    }

    @Override
    protected String getRequestUrl() {
        return "userwallet/pwdUp";
    }
}
