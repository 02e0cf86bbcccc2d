/*
 * Builds the GET request for the app search endpoint. The two setParam overloads fill the
 * inherited requestParams map, and parseResult turns the raw response text into a Result wrapping
 * a SearchResultBean of the type BaseRequest was declared with.
 */
package com.welvivia.mytoken.search.results;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.searchresult.SearchResultBean;
import com.welvivia.mytoken.search.SearchKeyWordsCorrectUtil;

public class SearchResultRequest extends BaseRequest<Result<SearchResultBean>> {

    public SearchResultRequest(DataCallback<Result<SearchResultBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<SearchResultBean> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build the
        // nested SearchResultBean instead of generic maps.
        return gson.fromJson(result, new TypeToken<Result<SearchResultBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "esearch/appSearch";
    }


    /**
     * Sets only category and the corrected query, with no page or size entries.
     */
    public void setParam(String categoryStr, String queryString) {
        requestParams.put("category", categoryStr);
        requestParams.put("queryString", SearchKeyWordsCorrectUtil.correct(queryString));
    }

    public void setParam(String category, String queryString, String page) {
        requestParams.put("category", category);
        requestParams.put("queryString", SearchKeyWordsCorrectUtil.correct(queryString));
        requestParams.put("page", page);
        // The page size is fixed at 20 whatever page the caller asks for.
        requestParams.put("size", "20");
    }
}
