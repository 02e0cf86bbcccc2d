/*
 * Searches pairs with a GET to esearch/pairExchange, and Gson parses the reply as a list of
 * PairSearchBean. It shares the endpoint with PairExchangeRequest2 and differs only in the flag
 * and the result type.
 */
package com.welvivia.mytoken.quote.detail.remind;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.PairSearchBean;

import java.util.ArrayList;

public class PairExchangeRequest extends BaseRequest<Result<ArrayList<PairSearchBean>>> {
    public PairExchangeRequest(DataCallback<Result<ArrayList<PairSearchBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<PairSearchBean>> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<ArrayList<PairSearchBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String pair) {
        // A fixed "false" here is what separates this request from PairExchangeRequest2, which
        // sends "true" to the same endpoint.
        requestParams.put("needExchange", "false");
        requestParams.put("queryString", pair);
    }

    @Override
    protected String getRequestUrl() {
        return "esearch/pairExchange";
    }
}
