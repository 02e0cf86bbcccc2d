/*
 * Describes a GET call to a grid strategy base-info endpoint and parses its JSON reply into a
 * Result wrapping GridContractBaseInfoResult, which is handed to the DataCallback given at
 * construction.
 */
package com.welvivia.mytoken.quote.contract;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.assets.GridContractBaseInfoResult;

public class BaseInfoRequest extends BaseRequest<Result<GridContractBaseInfoResult>> {
    public BaseInfoRequest(DataCallback<Result<GridContractBaseInfoResult>> callback) {
        super(callback);
    }

    @Override
    protected Result<GridContractBaseInfoResult> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build the
        // nested Result<GridContractBaseInfoResult> instead of a raw map.
        return gson.fromJson(result, new TypeToken<Result<GridContractBaseInfoResult>>(){}.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "bot/cstrategy/bugrid/getBaseInfo";
    }
}
