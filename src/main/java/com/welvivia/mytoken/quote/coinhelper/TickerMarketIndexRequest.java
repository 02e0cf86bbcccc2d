/*
 * Describes a GET request for the ticker market index list at the relative path
 * "common/tickermarketindex", parsing the response body into a Result that holds a list of
 * TickerMarketIndex.
 */
package com.welvivia.mytoken.quote.coinhelper;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.TickerMarketIndex;

import java.util.ArrayList;

public class TickerMarketIndexRequest extends BaseRequest<Result<ArrayList<TickerMarketIndex>>> {

    public TickerMarketIndexRequest(DataCallback<Result<ArrayList<TickerMarketIndex>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<TickerMarketIndex>> parseResult(String data) {
        // The anonymous TypeToken subclass keeps the full generic type, which Gson needs because
        // erasure would otherwise lose the element type of the list.
        return gson.fromJson(data, new TypeToken<Result<ArrayList<TickerMarketIndex>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "common/tickermarketindex";
    }
}
