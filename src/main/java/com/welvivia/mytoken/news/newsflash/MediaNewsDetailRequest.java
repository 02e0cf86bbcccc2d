/*
 * Fetches one article by id with a GET to news/newsdetail, sending the id as the id parameter. The
 * JSON response is parsed by gson into Result<News>, and the TypeToken keeps the generic News
 * type, which a plain class literal would lose.
 */
package com.welvivia.mytoken.news.newsflash;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.News;

public class MediaNewsDetailRequest extends BaseRequest<Result<News>> {

    public MediaNewsDetailRequest(DataCallback<Result<News>> callback) {
        super(callback);
    }

    @Override
    protected Result<News> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<News>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "news/newsdetail";
    }

    public void setParams(String id) {
        requestParams.put("id", id);
    }
}
