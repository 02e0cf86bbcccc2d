/*
 * Defines a GET request to market/history. The JSON reply is parsed with Gson into a Result
 * wrapping an AssetMarket for the DataCallback passed to the superclass.
 */
package com.welvivia.mytoken.coinasset.search;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AssetMarket;
import com.welvivia.mytoken.model.Result;

public class FavoriteMarketRequest extends BaseRequest<Result<AssetMarket>> {
    public FavoriteMarketRequest(DataCallback<Result<AssetMarket>> callback) {
        super(callback);
    }

    @Override
    protected Result<AssetMarket> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, which erasure
        // would drop from a plain class literal.
        return gson.fromJson(result, new TypeToken<Result<AssetMarket>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "market/history";
    }
}
