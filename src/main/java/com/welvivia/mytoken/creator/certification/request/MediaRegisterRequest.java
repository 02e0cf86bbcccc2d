/*
 * Registers an account by POST: setParam hashes both password fields with Md5 before storing them
 * and adds fixed action and agreement flags, and the reply becomes a Result with a
 * MediaRegisterBean.
 */
package com.welvivia.mytoken.creator.certification.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.library.tool.Md5;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.media_platform.MediaRegisterBean;

public class MediaRegisterRequest extends BaseRequest<Result<MediaRegisterBean>> {

    public MediaRegisterRequest(DataCallback<Result<MediaRegisterBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<MediaRegisterBean> parseResult(String body) {
        return gson.fromJson(body, new TypeToken<Result<MediaRegisterBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParam(String email, String password, String repassword, String verifyCode, boolean isPersonal){
        requestParams.put("email", email);
        requestParams.put("action_type", "1");
        requestParams.put("agreemented_ok", "1");
        // password and repassword are hashed separately, so whatever compares them later sees
        // digests; equal inputs still give equal digests.
        requestParams.put("password", Md5.md5(password));
        requestParams.put("repassword", Md5.md5(repassword));
        requestParams.put("verify_code", verifyCode);
        // The boolean only chooses between "1" and "2", so the third account type named in the
        // comment can't be produced by this method.
        requestParams.put("type", isPersonal ? "1": "2"); //账号类型 1-自媒体 2-企业媒体 3-机构媒体
    }

    @Override
    protected String getRequestUrl() {
        return "mediaplatform/register";
    }
}
