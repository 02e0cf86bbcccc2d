/*
 * Builds the request that saves a WeChat profile for a user to the user/userWechat/save endpoint,
 * sent with GET. setParams copies each profile field of a WeChatBean, plus the user id and a fixed
 * verify status, into the inherited requestParams map. parseResult turns the response text into a
 * Result with the inherited gson. setParams is the only place here that fills the map, so it has
 * to run before the request goes out.
 */
package com.welvivia.mytoken.account;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.WeChatBean;

public class SaveWeChatRequest extends BaseRequest<Result> {
    public SaveWeChatRequest(DataCallback<Result> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected String getRequestUrl() {
        return "user/userWechat/save";
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * weChatBean and its nickname must not be null, since nickname.getBytes() is called on them;
     * getBytes uses the platform default charset. verifyStatus is always sent as the string "1".
     */
    public void setParams(WeChatBean weChatBean, String userId) {
        requestParams.put("userId", userId);
        requestParams.put("openId", weChatBean.openid);
        // The nickname is Base64 encoded here and URL encoded by BaseRequest. Base64 output can
        // hold '+', '/', '=' and, with DEFAULT flags, line breaks, none of which can sit raw in a
        // query string.
        requestParams.put("nickName", Base64.encodeToString(weChatBean.nickname.getBytes(), Base64.DEFAULT));
        requestParams.put("sex", weChatBean.sex);
        requestParams.put("language", weChatBean.language);
        requestParams.put("city", weChatBean.city);
        requestParams.put("province", weChatBean.province);
        requestParams.put("country", weChatBean.country);
        requestParams.put("headingUrl", weChatBean.headimgurl);
        requestParams.put("unionId", weChatBean.unionid);
        requestParams.put("verifyStatus", "1");
    }
}
