/*
 * Fetches the asset details for one currency inside one asset book with a GET to
 * asset/currencydetail, parsing the reply into a Result wrapping a CoinItemAsset.
 */
package com.welvivia.mytoken.coinasset;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinItemAsset;
import com.welvivia.mytoken.model.Result;

public class CoinItemAssetRequest extends BaseRequest<Result<CoinItemAsset>> {
    public CoinItemAssetRequest(DataCallback<Result<CoinItemAsset>> callback) {
        super(callback);
    }

    @Override
    protected Result<CoinItemAsset> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<CoinItemAsset>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Always requests page 1 with a page size of 20, so only the first 20 entries are asked for.
     * The book id and currency id are passed through as given.
     */
    public void setParmas(String currencyId,String assteBookId){
        requestParams.put("asset_book_id",assteBookId);
        requestParams.put("currency_id",currencyId);
        requestParams.put("page","1");
        requestParams.put("size", String.valueOf(20));
    }

    @Override
    protected String getRequestUrl() {
        return "asset/currencydetail";
    }
}
