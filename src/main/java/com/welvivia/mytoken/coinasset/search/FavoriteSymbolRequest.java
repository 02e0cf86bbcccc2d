/*
 * Defines a GET request to currency/favoritecurrencylist. Its JSON reply is parsed with Gson into
 * a Result holding a CoinList and handed to the DataCallback given to the superclass.
 */
package com.welvivia.mytoken.coinasset.search;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;

public class FavoriteSymbolRequest extends BaseRequest<Result<CoinList>> {

    public FavoriteSymbolRequest(DataCallback<Result<CoinList>> callback) {
        super(callback);
    }

    @Override
    protected Result<CoinList> parseResult(String result) {
        // The TypeToken subclass preserves Result<CoinList> as a runtime Type, so Gson builds the
        // nested generic structure rather than raw maps.
        return gson.fromJson(result,
                new TypeToken<Result<CoinList>>() {
                }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "currency/favoritecurrencylist";
    }
}
