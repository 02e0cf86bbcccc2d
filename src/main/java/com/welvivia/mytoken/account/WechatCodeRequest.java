/*
 * Posts an OAuth code and its state value to wechatoauth/codecallback, and Gson reads the reply as
 * a Result holding a WeChatCodeBean. Callers pass the two values in through setParams, which
 * stores them in the inherited requestParams.
 */
package com.welvivia.mytoken.account;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.WeChatCodeBean;

public class WechatCodeRequest extends BaseRequest<Result<WeChatCodeBean>> {

    public WechatCodeRequest(DataCallback<Result<WeChatCodeBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<WeChatCodeBean> parseResult(String json) {
        // The TypeToken keeps the generic type at runtime, so data is built as a WeChatCodeBean.
        return gson.fromJson(json, new TypeToken<Result<WeChatCodeBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "wechatoauth/codecallback";
    }

    public void setParams(String wechat_code, String state) {
        // The keys wechat_code and state are the parameter names the endpoint is sent.
        requestParams.put("wechat_code", wechat_code);
        requestParams.put("state", state);
    }

}
