/*
 * Sends a POST to currency/projectsearch with the ids given to setParam under currency_ids. It
 * turns the JSON reply into a Result of SearchProjectBean for the callback passed to the
 * constructor.
 */
package com.welvivia.mytoken.search.results.project;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.SearchProjectBean;

public class ProjectSearchRequest extends BaseRequest<Result<SearchProjectBean>> {
    public ProjectSearchRequest(DataCallback<Result<SearchProjectBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<SearchProjectBean> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the full generic type, which Gson needs to build
        // the nested SearchProjectBean rather than a plain map.
        return gson.fromJson(result, new TypeToken<Result<SearchProjectBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParam(String ids) {
        requestParams.put("currency_ids", ids);
    }

    @Override
    protected String getRequestUrl() {
        return "currency/projectsearch";
    }
}
