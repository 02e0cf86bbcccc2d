/*
 * Submits a profile application in one POST: setParam copies twelve strings into requestParams
 * under keys equal to its parameter names, and the reply is parsed into a Result carrying a
 * CodeBean.
 */
package com.welvivia.mytoken.creator.certification.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.media_platform.CodeBean;

public class MediaInfoRequest extends BaseRequest<Result<CodeBean>> {

    public MediaInfoRequest(DataCallback<Result<CodeBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<CodeBean> parseResult(String body) {
        return gson.fromJson(body, new TypeToken<Result<CodeBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * @param nick_name        昵称
     * @param intro            简介
     * @param avatar           头像
     * @param name             姓名
     * @param id_no            身份证号码
     * @param id_front_photo   身份证
     * @param mobile           手机号
     * @param verify_code      验证码
     * @param link             个人主页
     * @param wechat_id        微信公众号ID
     * @param logo             白底logo
     * @param logo_authorized  黑底logo
     */
    public void setParam(String nick_name, String intro, String avatar, String name, String id_no, String id_front_photo, String mobile, String verify_code, String link, String wechat_id, String logo, String logo_authorized) {
        // Each argument is stored unchanged under its key, with no trimming or emptiness check. A
        // second call to setParam puts the same twelve keys again, so only the values from the
        // last call remain.
        requestParams.put("nick_name", nick_name);
        requestParams.put("intro", intro);
        requestParams.put("avatar", avatar);
        requestParams.put("name", name);
        requestParams.put("id_no", id_no);
        // The image fields here are passed as strings, not files; unlike UploadImageRequest, this
        // request never sets updateFile.
        requestParams.put("id_front_photo", id_front_photo);
        requestParams.put("mobile", mobile);
        requestParams.put("verify_code", verify_code);
        requestParams.put("link", link);
        requestParams.put("wechat_id", wechat_id);
        requestParams.put("logo", logo);
        requestParams.put("logo_authorized", logo_authorized);
    }

    @Override
    protected String getRequestUrl() {
        return "mediaplatform/infosubmit";
    }
}
