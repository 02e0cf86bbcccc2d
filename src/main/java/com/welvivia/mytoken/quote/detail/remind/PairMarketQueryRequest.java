/*
 * Looks up a pair on a market with a GET to currency/pairmarketquery and parses the reply into
 * Result<RemindSearMarket>.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.RemindSearMarket;
import com.welvivia.mytoken.model.Result;

public class PairMarketQueryRequest extends BaseRequest<Result<RemindSearMarket>> {
    public PairMarketQueryRequest(DataCallback<Result<RemindSearMarket>> callback) {
        super(callback);
    }

    @Override
    protected Result<RemindSearMarket> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<RemindSearMarket>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String market, String pair) {
        // TextUtils.isEmpty is true for null or "", so such a value is left out. For example,
        // setParams("", "BTC") sends only pair=BTC, and setParams(null, null) sends no parameters.
        if (!TextUtils.isEmpty(market))
            requestParams.put("market_id", market);
        if (!TextUtils.isEmpty(pair))
            requestParams.put("pair", pair);
    }

    @Override
    protected String getRequestUrl() {
        return "currency/pairmarketquery";
    }
}
