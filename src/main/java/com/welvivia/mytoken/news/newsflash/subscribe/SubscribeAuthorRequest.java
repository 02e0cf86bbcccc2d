/*
 * Builds the POST to news/subscribe that subscribes to or unsubscribes from an author, and parses
 * the reply as a plain Result. setParam fills requestParams, and PersonalViewModel calls it before
 * doRequest. The Result then reaches the caller's DataCallback.
 */
package com.welvivia.mytoken.news.newsflash.subscribe;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

/**
 * 订阅
 */
public class SubscribeAuthorRequest extends BaseRequest<Result> {

    /**
     * @param callback 回调函数
     */
    public SubscribeAuthorRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String response) {
        // The TypeToken uses the raw Result type, so any data payload in the reply is not given a
        // specific type.
        return gson.fromJson(response, new TypeToken<Result>(){}.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "news/subscribe";
    }

    /**
     * 设置参数
     *
     * @param source    来源
     * @param sourceId  来源id
     * @param isSub     是否订阅
     * @param isFrom    为 true 时 type 为 1，否则为 2
     * @param userSubId 订阅id
     */
    public void setParam(String source, String sourceId, boolean isSub, boolean isFrom, String userSubId, String opUserId) {
        requestParams.put("source", source);
        requestParams.put("source_id", sourceId);
        requestParams.put("user_sub_id", userSubId);
        requestParams.put("op_user_id", opUserId);
        // isSub true sends action "sub" and false sends "unsub". isFrom true sends type "1" and
        // false sends "2".
        if (isSub) {
            requestParams.put("action", "sub");
        } else {
            requestParams.put("action", "unsub");
        }
        if (isFrom) {
            requestParams.put("type", "1");
        } else {
            requestParams.put("type", "2");
        }
    }
}
