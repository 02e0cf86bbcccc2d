/*
 * Sends a POST to userwallet/sendSms with validType=exchange and parses the reply into a raw
 * Result with Gson. setParams adds that entry to the requestParams map inherited from BaseRequest.
 * The callback given to the constructor receives the parsed result.
 */
package com.welvivia.mytoken.wallet;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

/**
 * 获取验证码
 */
public class SendSmsRequest extends BaseRequest<Result> {

    public SendSmsRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String msg) {
        Type type = new TypeToken<Result>() {
        }.getType();
        return gson.fromJson(msg, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams() {
        requestParams.put("validType", "exchange");
    }

    @Override
    protected String getRequestUrl() {
        return "userwallet/sendSms";
    }
}
