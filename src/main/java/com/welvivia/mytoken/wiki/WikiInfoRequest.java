/*
 * Loads one wiki entry with a GET, sending category and id, and parses the body with Gson into a
 * Result holding WikiInfo. setParams must be called before the request is sent.
 */
package com.welvivia.mytoken.wiki;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.WikiInfo;

public class WikiInfoRequest extends BaseRequest<Result<WikiInfo>> {
    public WikiInfoRequest(DataCallback<Result<WikiInfo>> callback) {
        super(callback);
    }

    @Override
    protected Result<WikiInfo> parseResult(String response) {
        // The TypeToken keeps the generic type, so Gson fills data as a WikiInfo.
        return gson.fromJson(response, new TypeToken<Result<WikiInfo>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String category, String id) {
        requestParams.put("category", category);
        requestParams.put("id", id);
    }

    @Override
    protected String getRequestUrl() {
        return "wiki/wikiinfo";
    }

}
