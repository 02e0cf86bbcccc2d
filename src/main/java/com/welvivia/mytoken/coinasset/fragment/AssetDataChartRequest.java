/*
 * Requests the asset trend of one asset book with a GET to asset/assettrend. setParams puts the
 * book id under asset_book_id, and parseResult turns the response text into a Result holding an
 * AssetDataList.
 */
package com.welvivia.mytoken.coinasset.fragment;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AssetDataList;
import com.welvivia.mytoken.model.Result;

public class AssetDataChartRequest extends BaseRequest<Result<AssetDataList>> {
    public AssetDataChartRequest(DataCallback<Result<AssetDataList>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<AssetDataList> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the nested generic type, so Gson builds typed
        // objects rather than plain maps.
        return gson.fromJson(response, new TypeToken<Result<AssetDataList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String id) {
        requestParams.put("asset_book_id", id);
    }

    @Override
    protected String getRequestUrl() {
        return "asset/assettrend";
    }
}
