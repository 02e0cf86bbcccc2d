/*
 * Builds the POST login request for email, phone and automatic login. The server's user JSON is
 * parsed into Result<User>. The setter that is called decides both the parameters and the path.
 * setAutoLoginParams switches the path to "user/login", and the other setters leave it on
 * "user/gtlogin". sendUserBroadcast broadcasts USER_ACTION through the application context, so
 * that user changes are announced after a login.
 */
package com.welvivia.mytoken.login;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.library.tool.Md5;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;

public class LoginRequest extends BaseRequest<Result<User>> {
    public static final String USER_ACTION = "com.welvivia.mytoken.user.userChangeed";
    /**
     * Only setAutoLoginParams sets this flag. It must be called before the request runs, because
     * getRequestUrl reads it.
     */
    private boolean isAutoLogin;

    public static void sendUserBroadcast() {
        Intent intent = new Intent(USER_ACTION);
        AppApplication.getInstance().sendBroadcast(intent);
    }

    public LoginRequest(DataCallback<Result<User>> callback) {
        super(callback);
    }

    @Override
    protected Result<User> parseResult(String res) {
        return gson.fromJson(res, new TypeToken<Result<User>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return isAutoLogin ? "user/login" : "user/gtlogin";
    }

    public void setAutoLoginParams() {
        // Type 2 marks an automatic login. No credentials are added here.
        requestParams.put("type", "2");
        isAutoLogin = true;
    }

    public void setParams(String email, String password, String challenge, String validate, String seccode) {
        requestParams.put("email", email);
        // The password is sent as its MD5 hash, not as plain text. Type 1 marks an email login.
        requestParams.put("password", Md5.md5(password));
        requestParams.put("type", "1");
        requestParams.put("challenge", challenge);
        requestParams.put("validate", validate);
        requestParams.put("seccode", seccode);
        requestParams.put("gtstatus", "1");
    }

    public void setPhoneParams(String phone, String password, String challenge, String validate, String seccode) {
        requestParams.put("mobile", phone);
        requestParams.put("password", Md5.md5(password));
        // Type 3 marks a phone login. Apart from using mobile instead of email, the parameters
        // match setParams.
        requestParams.put("type", "3");
        requestParams.put("challenge", challenge);
        requestParams.put("validate", validate);
        requestParams.put("seccode", seccode);
        requestParams.put("gtstatus", "1");
    }
}
