/*
 * Builds the POST request to "user/gtregister" that registers a new account by email or by phone
 * and parses the reply into a Result holding a User. The caller picks one of the two setters to
 * fill the shared requestParams map before the request is sent. Both setters add a session token
 * from YunCeng when one can be had, plus the challenge, validate and seccode values passed in.
 */
package com.welvivia.mytoken.login;

import android.text.TextUtils;

import com.aliyun.security.yunceng.android.sdk.YunCeng;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.library.tool.Md5;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;

public class RegisterRequest extends BaseRequest<Result<User>> {

    public RegisterRequest(DataCallback<Result<User>> callback) {
        super(callback);
    }

    @Override
    protected Result<User> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson fills the User
        // payload instead of leaving it as an untyped map.
        return gson.fromJson(result, new TypeToken<Result<User>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "user/gtregister";
    }

    /**
     * Email registration: sets type "1"; phone registration below sets type "3" and adds the
     * country code and the code key.
     */
    public void setParams(String email, String pwd, String invitationUserId, String challenge, String validate, String seccode) {
        requestParams.put("email", email);
        // The password is sent only after passing through Md5.md5, never as the raw string.
        requestParams.put("password", Md5.md5(pwd));
        requestParams.put("type", "1");
        // An empty or null inviter id is sent as "0", so the key is always present.
        requestParams.put("invitationUserId", TextUtils.isEmpty(invitationUserId) ? "0" : invitationUserId);
        StringBuffer sf = new StringBuffer();
        int ret = YunCeng.GetSession(sf);
        // saftoken is added only when GetSession returns 0; on any other code the request goes out
        // without it.
        if (0 == ret) {
            requestParams.put("saftoken", "" + sf.toString());
        }

        requestParams.put("challenge", challenge);
        requestParams.put("validate", validate);
        requestParams.put("seccode", seccode);
        requestParams.put("gtstatus", "1");
    }

    public void setPhoneParams(String cc, String pwd, String phone, String codeKey, String invitationUserId, String challenge, String validate, String seccode) {
        requestParams.put("premobile", cc);
        requestParams.put("mobile", phone);
        requestParams.put("password", Md5.md5(pwd));
        requestParams.put("type", "3");
        requestParams.put("pcode", codeKey);
        requestParams.put("invitationUserId", TextUtils.isEmpty(invitationUserId) ? "0" : invitationUserId);
        StringBuffer sf = new StringBuffer();
        int ret = YunCeng.GetSession(sf);
        if (0 == ret) {
            requestParams.put("saftoken", "" + sf.toString());
        }

        requestParams.put("challenge", challenge);
        requestParams.put("validate", validate);
        requestParams.put("seccode", seccode);
        requestParams.put("gtstatus", "1");
    }
}
