/*
 * Builds a GET request for one author's paged article list and parses the JSON reply with the
 * shared Gson instance into a Result wrapping AuthorArticleList. Callers set the parameters with
 * setParams before starting the request. The parsed result goes to the callback given to the
 * constructor.
 */
package com.welvivia.mytoken.news.newsflash;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.AuthorArticleList;

public class AuthorDetailRequest extends BaseRequest<Result<AuthorArticleList>> {
    public AuthorDetailRequest(DataCallback<Result<AuthorArticleList>> callback) {
        super(callback);
    }

    @Override
    protected Result<AuthorArticleList> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson can build the
        // nested Result<AuthorArticleList> rather than untyped maps.
        return gson.fromJson(result, new TypeToken<Result<AuthorArticleList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Page size is fixed at 20. The caller passes the page number as a string, e.g. "2" for the
     * second page.
     */
    public void setParams(String id, String page) {
        requestParams.put("source_id", id);
        requestParams.put("page", page);
        requestParams.put("size", "20");
    }

    @Override
    protected String getRequestUrl() {
        return "news/authorarticlelist";
    }
}
