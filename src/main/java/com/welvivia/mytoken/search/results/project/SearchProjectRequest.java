/*
 * Builds and parses the first search call: a GET to "esearch/appSearch" carrying the category and
 * the query string, whose JSON reply becomes a Result of SearchProjectResultBean.
 */
package com.welvivia.mytoken.search.results.project;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.searchresult.SearchProjectResultBean;
import com.welvivia.mytoken.search.SearchKeyWordsCorrectUtil;

import java.lang.reflect.Type;

public class SearchProjectRequest extends BaseRequest<Result<SearchProjectResultBean>> {


    public SearchProjectRequest(DataCallback<Result<SearchProjectResultBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<SearchProjectResultBean> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds the nested
        // SearchProjectResultBean instead of plain maps.
        Type type = new TypeToken<Result<SearchProjectResultBean>>() {
        }.getType();
        return gson.fromJson(response, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "esearch/appSearch";
    }

    public void setParam(String category, String queryString) {
        requestParams.put("category", category);
        // The query string is sent as returned by SearchKeyWordsCorrectUtil.correct, not as typed.
        requestParams.put("queryString", SearchKeyWordsCorrectUtil.correct(queryString));
    }
}
