/*
 * Describes a GET request for one page of capital projects in a category and parses the JSON
 * response with Gson into Result<WikiProList>. Callers create it with a callback, call setParams,
 * then call doRequest, as the fragment does.
 */
package com.welvivia.mytoken.wiki;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.wiki.WikiProList;

public class WikiProListRequest extends BaseRequest<Result<WikiProList>> {
    /**
     * Page size sent with every request; the fragment treats a page at least this large as a sign
     * that more remain.
     */
    public static final int SIZE = 20;

    public WikiProListRequest(DataCallback<Result<WikiProList>> callback) {
        super(callback);
    }

    @Override
    protected Result<WikiProList> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build the
        // nested WikiProList inside Result.
        return gson.fromJson(response, new TypeToken<Result<WikiProList>>() {
        }.getType());
    }

    @Override
    protected String getRequestUrl() {
        return "wiki/capitalprojectlistbycategory";
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Puts all four query values as strings; the fragment passes 1 for a first load and page + 1
     * when loading more.
     */
    public void setParams(int page, String id, String category) {
        requestParams.put("category", category);
        requestParams.put("capital_id", id);
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(SIZE));
    }
}
