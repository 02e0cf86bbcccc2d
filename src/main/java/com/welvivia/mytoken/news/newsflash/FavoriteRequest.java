/*
 * Sends a POST that adds one news item to favorites by its news id. The reply is parsed into a
 * plain Result with no typed data, which the callback can check for success.
 */
package com.welvivia.mytoken.news.newsflash;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class FavoriteRequest extends BaseRequest<Result> {
    public FavoriteRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String result) {
        // A TypeToken of the raw Result type resolves to the same type as Result.class.
        return gson.fromJson(result, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * Call this before starting the request. The id is sent as news_id.
     */
    public void setParams(String id) {
        requestParams.put("news_id", id);
    }

    @Override
    protected String getRequestUrl() {
        return "news/addfavorite";
    }
}
