/*
 * Builds a GET request for a paged favorites list and parses the JSON reply into the same
 * Result<AuthorArticleList> shape used for an author's articles. The same model class therefore
 * carries both replies. setParams must be called before the request starts, and the parsed result
 * goes to the constructor's callback.
 */
package com.welvivia.mytoken.news.newsflash;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.AuthorArticleList;

public class FavoriteListRequest extends BaseRequest<Result<AuthorArticleList>> {
    public FavoriteListRequest(DataCallback<Result<AuthorArticleList>> callback) {
        super(callback);
    }

    @Override
    protected Result<AuthorArticleList> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<AuthorArticleList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Sends only the page and a fixed size of 20, with no id.
     */
    public void setParams(String page) {
        requestParams.put("page", page);
        requestParams.put("size", "20");
    }

    @Override
    protected String getRequestUrl() {
        return "news/favoritelist";
    }
}
