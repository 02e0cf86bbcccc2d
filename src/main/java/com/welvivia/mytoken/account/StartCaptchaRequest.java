/*
 * Builds a POST request for captcha setup data and parses the JSON reply into a Result that wraps
 * a GTAPI1Bean. A flag set at construction picks the endpoint. The default sends the request to
 * the start-captcha path. Passing false sends it to the captcha-status path instead.
 */
package com.welvivia.mytoken.account;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.GTAPI1Bean;
import com.welvivia.mytoken.model.Result;

public class StartCaptchaRequest extends BaseRequest<Result<GTAPI1Bean>> {
    /**
     * 是否是为了发送验证码的获取key，否则为极验是否配置成功的验证
     */
    private boolean isForMsgCode = true;

    public StartCaptchaRequest(DataCallback<Result<GTAPI1Bean>> callback) {
        super(callback);
    }

    public StartCaptchaRequest(DataCallback<Result<GTAPI1Bean>> callback, boolean isForMsgCode) {
        super(callback);
        this.isForMsgCode = isForMsgCode;
    }

    @Override
    protected Result<GTAPI1Bean> parseResult(String result) {
        // The anonymous TypeToken keeps the full generic type, so Gson fills the nested GTAPI1Bean
        // instead of a plain map.
        return gson.fromJson(result, new TypeToken<Result<GTAPI1Bean>>() {
        }.getType());
    }

    @Override
    protected String getRequestUrl() {
        // The one-argument constructor leaves the flag true, so that form always posts to
        // common/startcaptcha.
        return isForMsgCode ? "common/startcaptcha" : "common/captchastatus";
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }
}
