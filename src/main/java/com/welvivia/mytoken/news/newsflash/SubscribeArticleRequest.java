/*
 * Fetches one page of articles from subscribed sources with a GET request, parsing the reply into
 * Result<AuthorArticleList>, the same type SimilarReadRequest uses.
 */
package com.welvivia.mytoken.news.newsflash;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.AuthorArticleList;

/**
 * desc: 获取我关注的文章列表
 */
public class SubscribeArticleRequest extends BaseRequest<Result<AuthorArticleList>> {

    public SubscribeArticleRequest(DataCallback<Result<AuthorArticleList>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<AuthorArticleList> parseResult(String data) {
        return gson.fromJson(data, new TypeToken<Result<AuthorArticleList>>(){}.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String page) {
        // Only the page number varies; size is always "20", matching the author-list request.
        requestParams.put("page", page);
        requestParams.put("size", "20");
    }

    @Override
    protected String getRequestUrl() {
        return "news/mysubarticlelist";
    }
}
