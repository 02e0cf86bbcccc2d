/*
 * Fetches one page of the authors the current user follows with a GET request, and parses the
 * reply into Result<AuthorList>.
 */
package com.welvivia.mytoken.news.newsflash;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.AuthorList;

/**
 * desc: 获取我关注的作者列表
 */
public class SubAuthorListRequest extends BaseRequest<Result<AuthorList>> {

    public SubAuthorListRequest(DataCallback<Result<AuthorList>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<AuthorList> parseResult(String data) {
        return gson.fromJson(data, new TypeToken<Result<AuthorList>>(){}.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * The page is passed through as a string, while the page size is fixed at 20. A page with
     * fewer than 20 authors therefore means no further pages remain.
     */
    public void setParams(String page) {
        requestParams.put("page", page);
        requestParams.put("size", "20");
    }

    @Override
    protected String getRequestUrl() {
        return "news/mysubauthorlist";
    }
}
