/*
 * Builds the POST request that publishes a user newsflash post and parses the reply into
 * Result<PublishBurst>. setParams fills the form fields that are sent with the request.
 */
package com.welvivia.mytoken.news.newsflash;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.PublishBurst;

/**
 * desc: 快讯 - 发布快讯
 */

public class PublishBurstRequest extends BaseRequest<Result<PublishBurst>> {

    public PublishBurstRequest(DataCallback<Result<PublishBurst>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<PublishBurst> parseResult(String data) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can fill the
        // PublishBurst inside Result.
        return gson.fromJson(data, new TypeToken<Result<PublishBurst>>(){}.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams(String token, String content, String navId, int isAnonymous, String key) {
        // The token goes in only when it is non-null and isAnonymous is exactly 1. With
        // isAnonymous 0 it is left out, but is_anonymous is still sent as "0".
        if (token != null && isAnonymous == 1)
            requestParams.put("mytoken", token);
        requestParams.put("nav_id", navId);
        requestParams.put("content", content);
        // Image keys are sent exactly as the caller passes them.
        requestParams.put("img_keys", key);
        requestParams.put("is_anonymous", String.valueOf(isAnonymous));
    }

    @Override
    protected String getRequestUrl() {
        return "ugc/newsflashadd";
    }
}
