/*
 * Asks the server, with a POST to asset/refreshwalletasset, to refresh the wallet assets of one
 * asset book, and parses the reply as a plain Result.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class RefreshWalletAssetRequest extends BaseRequest<Result> {
    public RefreshWalletAssetRequest(DataCallback<Result> callback) {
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
     * Call before sending; the book id is the only parameter.
     */
    public void setParams(String asset_book_id) {
        requestParams.put("asset_book_id", asset_book_id);
    }

    @Override
    protected String getRequestUrl() {
        return "asset/refreshwalletasset";
    }
}
