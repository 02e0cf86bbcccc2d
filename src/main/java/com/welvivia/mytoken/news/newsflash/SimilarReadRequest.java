/*
 * Fetches the articles similar to one news item with a GET request, and parses the reply into
 * Result<AuthorArticleList>.
 */
package com.welvivia.mytoken.news.newsflash;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.AuthorArticleList;

/**
 * desc: 类似阅读
 */
public class SimilarReadRequest extends BaseRequest<Result<AuthorArticleList>> {

    public SimilarReadRequest(DataCallback<Result<AuthorArticleList>> callback) {
        super(callback);
    }

    @Override
    protected Result<AuthorArticleList> parseResult(String data) {
        // The TypeToken keeps the generic argument, so Gson builds AuthorArticleList objects
        // rather than untyped maps.
        return gson.fromJson(data, new TypeToken<Result<AuthorArticleList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String id) {
        // The id is sent unchanged as news_id; no check or conversion is done here.
        requestParams.put("news_id", id);
    }

    @Override
    protected String getRequestUrl() {
        return "news/similaread";
    }
}
