/*
 * Builds the POST request that stops a grid bot by its grid_id on one fixed v3.1 path, with no
 * flag to switch paths, and parses the reply into a Result.
 */
package com.welvivia.mytoken.quote.contract.quantification.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

/**
 * 币本位网格机器人停止
 */
public class CurrencyStopGridRequest extends BaseRequest<Result> {
    public CurrencyStopGridRequest(DataCallback<Result> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result parseResult(String data) {
        return gson.fromJson(data, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "v3.1/cstrategy/bcgrid/stopGrid";
    }

    /**
     * The only parameter sent; nothing else in this class adds to requestParams.
     */
    public void setParams(String grid_id) {
        requestParams.put("grid_id", grid_id);
    }
}
