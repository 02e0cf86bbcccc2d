/*
 * Sends a GET request to the newsflash/detail endpoint for one news item, parses the response body
 * into a Result that wraps a News, and passes it to the callback given to the constructor.
 */
package com.welvivia.mytoken.news.newsflash;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.News;

import java.lang.reflect.Type;

public class NewsDetailRequest extends BaseRequest<Result<News>> {
    public NewsDetailRequest(DataCallback<Result<News>> callback) {
        super(callback);

    }

    @Override
    protected Result<News> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the full generic type Result<News>, so Gson can
        // build the nested News object instead of a raw map.
        Type type = new TypeToken<Result<News>>() {
        }.getType();
        return gson.fromJson(result, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Adds the id parameter that the endpoint needs; call this before the request is sent.
     */
    public void setParams(String id) {
        requestParams.put("id", id);
    }


    @Override
    protected String getRequestUrl() {
        return "newsflash/detail";
    }
}
