/*
 * POST request to userwallet/pwdPut that sends the login password, the authenticator code, the new
 * password with its repeat, and a validation type, and parses the reply into a plain Result.
 */
package com.welvivia.mytoken.account.security;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class PwdPutRequest extends BaseRequest<Result> {


    public PwdPutRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String json) {
        return gson.fromJson(json, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "userwallet/pwdPut";
    }


    /**
     * Keys differ from parameter names: LoginPwd goes to loginpwd, rePwd to repwd and disabledoris
     * to validType, while gCode and pwd keep their names.
     */
    public void setParams(String LoginPwd, String gCode, String pwd, String rePwd, String disabledoris) {
        requestParams.put("loginpwd", LoginPwd);
        requestParams.put("gCode", gCode);
        requestParams.put("pwd", pwd);
        requestParams.put("repwd", rePwd);
        requestParams.put("validType", disabledoris);
    }
}
