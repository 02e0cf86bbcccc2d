/*
 * Fetches the global market index with a GET request to a relative path and parses the JSON reply
 * into a Result wrapping GlobalMarket for the callback given to the base class.
 */
package com.welvivia.mytoken.quote.market;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.globalmarket.GlobalMarket;

public class GlobalMarketRequest extends BaseRequest<Result<GlobalMarket>> {
    public GlobalMarketRequest(DataCallback<Result<GlobalMarket>> callback) {
        super(callback);
    }

    @Override
    protected Result<GlobalMarket> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the generic type Result<GlobalMarket> at runtime,
        // so Gson can build the nested GlobalMarket object.
        return gson.fromJson(response,
                new TypeToken<Result<GlobalMarket>>() {
                }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "data/globalmarketindex";
    }
}
