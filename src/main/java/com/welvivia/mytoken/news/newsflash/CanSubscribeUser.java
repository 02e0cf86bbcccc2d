/*
 * Builds a GET request for a paged list of authors open to subscription and parses the JSON reply
 * into a Result wrapping AuthorList. Callers set the page with setParams before starting the
 * request. The reply goes to the callback given to the constructor.
 */
package com.welvivia.mytoken.news.newsflash;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.AuthorList;

public class CanSubscribeUser extends BaseRequest<Result<AuthorList>> {
    public CanSubscribeUser(DataCallback<Result<AuthorList>> callback) {
        super(callback);
    }

    @Override
    protected Result<AuthorList> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<AuthorList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Pages hold 10 authors here, not 20 as in the article list requests.
     */
    public void setParams(String page) {
        requestParams.put("page", page);
        requestParams.put("size", "10");
    }

    @Override
    protected String getRequestUrl() {
        return "news/cansubscribeuser";
    }
}
