/*
 * Sends the chosen market for a currency in an asset book with a POST request. setParams must put
 * the book, currency and market ids into requestParams first. The reply is parsed as a raw Result,
 * with no typed data.
 */
package com.welvivia.mytoken.coinasset;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class AssetPriceExchRequest extends BaseRequest<Result> {

    public AssetPriceExchRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams(String bookId, String currencyId, String marketId) {
        requestParams.put("asset_book_id", bookId);
        requestParams.put("currency_id", currencyId);
        requestParams.put("market_id", marketId);
    }

    @Override
    protected String getRequestUrl() {
        return "asset/editpriceexchange";
    }
}
