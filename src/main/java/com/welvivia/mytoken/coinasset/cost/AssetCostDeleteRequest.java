/*
 * Sends a POST to the cost-removal endpoint for one record in an asset book and parses the reply
 * into a Result, which is handed to the callback given to the constructor.
 */
package com.welvivia.mytoken.coinasset.cost;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.tools.Umeng;

public class AssetCostDeleteRequest extends BaseRequest<Result> {

    public AssetCostDeleteRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * Fills the book id and record id the request sends, so it must be called before the request
     * runs. Each call also logs a usage event with argument 2.
     */
    public void setParams(String assetBookId, String recordId) {
        requestParams.put("asset_book_id", assetBookId);
        requestParams.put("id", recordId);
        Umeng.assetCostEdit(2);
    }

    @Override
    protected String getRequestUrl() {
        return "asset/costremove";
    }
}
