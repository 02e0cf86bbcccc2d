/*
 * Fetches the asset summary for the current user with a GET request to the currency summary path.
 * The JSON is parsed into a Result that wraps an AssetSummary. setParams adds the only query value
 * it sends.
 */
package com.welvivia.mytoken.coinasset;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AssetSummary;
import com.welvivia.mytoken.model.Result;

public class AssetSummaryRequest extends BaseRequest<Result<AssetSummary>> {

    public AssetSummaryRequest(DataCallback<Result<AssetSummary>> callback) {
        super(callback);
    }

    @Override
    protected Result<AssetSummary> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<AssetSummary>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams() {
        // The value is fixed as the string "0", and this method always sends it when called.
        requestParams.put("ignore_zero_value", "0");
    }

    @Override
    protected String getRequestUrl() {
        return "asset/currencysummary";
    }
}
