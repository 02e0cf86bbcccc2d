/*
 * Moves either one asset or a whole currency from one asset book to another with a POST. setParams
 * picks the mode, which decides both the endpoint and the id sent.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AssetItemRecord;
import com.welvivia.mytoken.model.Result;

public class MoveAssetRequest extends BaseRequest<Result> {
    /**
     * Stays false until setParams runs, so an unset request goes to asset/moveasset.
     */
    private boolean isMoveCurrency;

    public MoveAssetRequest(DataCallback<Result> callback) {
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

    @Override
    protected String getRequestUrl() {
        if (isMoveCurrency) {
            return "asset/movecurrency";
        } else {
            return "asset/moveasset";
        }
    }

    /**
     * Must run before the URL is read. With isMoveCurrency true and currency_id 5, the request
     * sends currency_id "5" to asset/movecurrency. With false, it sends the record's id as
     * asset_id to asset/moveasset. Both send the record's own book as the source.
     */
    public void setParams(boolean isMoveCurrency, AssetItemRecord assetItemRecord, String toAssetBookId) {
        this.isMoveCurrency = isMoveCurrency;
        if (isMoveCurrency) {
            requestParams.put("currency_id", String.valueOf(assetItemRecord.currency_id));
        } else {
            requestParams.put("asset_id", String.valueOf(assetItemRecord.id));
        }
        requestParams.put("from_asset_book_id", assetItemRecord.assetBookId);
        requestParams.put("to_asset_book_id", toAssetBookId);
    }
}
