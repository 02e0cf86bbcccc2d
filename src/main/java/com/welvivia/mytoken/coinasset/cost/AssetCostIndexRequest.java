/*
 * Built with a callback and given the book id through setParams before doRequest; Gson parses the
 * reply into a Result holding an AssetCostIndex.
 */
package com.welvivia.mytoken.coinasset.cost;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AssetCostIndex;
import com.welvivia.mytoken.model.Result;

/**
 * An asset book's cost totals (money in, money out) and its cost method, by GET from
 * asset/costindex.
 */
public class AssetCostIndexRequest extends BaseRequest<Result<AssetCostIndex>> {

    public AssetCostIndexRequest(DataCallback<Result<AssetCostIndex>> callback) {
        super(callback);
    }

    @Override
    protected Result<AssetCostIndex> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds an
        // AssetCostIndex inside the Result rather than a plain map.
        return gson.fromJson(response, new TypeToken<Result<AssetCostIndex>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * The book id is the only parameter and has to be set before doRequest.
     */
    public void setParams(String assetBookId) {
        requestParams.put("asset_book_id", assetBookId);
    }

    @Override
    protected String getRequestUrl() {
        return "asset/costindex";
    }
}
