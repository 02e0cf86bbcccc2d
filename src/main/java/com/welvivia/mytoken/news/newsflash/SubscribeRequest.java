/*
 * Sends either a subscribe or an unsubscribe action to one POST endpoint, choosing between them by
 * the action field. Call setSubParams or setUnsubParams, not both, before the request is sent. The
 * reply is parsed as a bare Result with no typed payload.
 */
package com.welvivia.mytoken.news.newsflash;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

/**
 * desc: 订阅或取消订阅请求
 */
public class SubscribeRequest extends BaseRequest<Result> {

    public SubscribeRequest(DataCallback<Result> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result parseResult(String data) {
        // Result is used as a raw type, so any payload is left for Gson to map without a declared
        // element type.
        return gson.fromJson(data, new TypeToken<Result>(){}.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setSubParams(String source, String sourceID) {
        requestParams.put("action", "sub");
        requestParams.put("source", source);
        requestParams.put("source_id", sourceID);
    }

    public void setUnsubParams(String source, String userSubID, String sourceID) {
        // The same source and source_id keys are used for both actions; only action and the
        // optional user_sub_id differ.
        requestParams.put("action", "unsub");
        requestParams.put("source", source);
        requestParams.put("source_id", sourceID);
        // user_sub_id is sent only when it is non-null and non-empty. Otherwise the unsubscribe
        // goes by source and source_id alone.
        if (!TextUtils.isEmpty(userSubID)) {
            requestParams.put("user_sub_id", userSubID);
        }
    }

    @Override
    protected String getRequestUrl() {
        return "news/subscribe";
    }
}
