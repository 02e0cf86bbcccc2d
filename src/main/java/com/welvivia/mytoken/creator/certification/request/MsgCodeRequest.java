/*
 * Requests a verification code for a mobile number by POST. setParam stores only the number, and
 * the reply is parsed into a Result with a CodeBean, the same shape EmailCodeRequest uses.
 */
package com.welvivia.mytoken.creator.certification.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.media_platform.CodeBean;

public class MsgCodeRequest extends BaseRequest<Result<CodeBean>> {

    public MsgCodeRequest(DataCallback<Result<CodeBean>> callback) {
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

    public void setParam(String mobile) {
        // Unlike the email variant, no action_type is added, so the number is the sole parameter.
        requestParams.put("mobile", mobile);
    }

    @Override
    protected String getRequestUrl() {

        return "mediaplatform/getmobilecode";
    }
}
