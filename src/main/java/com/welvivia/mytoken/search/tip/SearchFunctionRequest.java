/*
 * Defines a GET request to the relative path common/charactfunction whose JSON reply is parsed
 * into a Result that holds a list of SearchFunctionBean. parseResult gives Gson an anonymous
 * TypeToken subclass so the full generic type survives erasure. The callback passed to the
 * constructor goes to BaseRequest.
 */
package com.welvivia.mytoken.search.tip;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.SearchFunctionBean;

import java.util.ArrayList;

/**
 * 搜索功能页列表请求
 */
public class SearchFunctionRequest extends BaseRequest<Result<ArrayList<SearchFunctionBean>>> {

    public SearchFunctionRequest(DataCallback<Result<ArrayList<SearchFunctionBean>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ArrayList<SearchFunctionBean>> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<ArrayList<SearchFunctionBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "common/charactfunction";
    }
}
