/*
 * Calls esearch/pairExchange with needExchange set to "true" and parses the reply as a list of
 * Market. The query string is the only caller-supplied value.
 */
package com.welvivia.mytoken.quote.detail.remind;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class PairExchangeRequest2 extends BaseRequest<Result<ArrayList<Market>>> {
    public PairExchangeRequest2(DataCallback<Result<ArrayList<Market>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<Market>> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<ArrayList<Market>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String pair) {
        // Same endpoint and query key as PairExchangeRequest, but with "true", so the reply is
        // read as a Market list.
        requestParams.put("needExchange", "true");
        requestParams.put("queryString", pair);
    }

    @Override
    protected String getRequestUrl() {
        return "esearch/pairExchange";
    }
}
