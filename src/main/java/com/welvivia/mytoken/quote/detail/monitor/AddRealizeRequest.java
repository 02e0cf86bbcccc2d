/*
 * Sends a currency id, expected price, expected market cap and remind setting to data/addrealize
 * as a GET request, and parses the reply into a raw Result with no typed data. Either setter has
 * to fill the parameters before the request is sent.
 */
package com.welvivia.mytoken.quote.detail.monitor;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class AddRealizeRequest extends BaseRequest<Result> {
    public AddRealizeRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Differs from setParams only by also sending id, which names the entry these values are for.
     */
    public void setUpdateParam(String currency_id, String expect_price, String expect_market_cap, String remind_set, String id) {
        requestParams.put("currency_id", currency_id);
        requestParams.put("expect_price", expect_price);
        requestParams.put("expect_market_cap", expect_market_cap);
        requestParams.put("remind_set", remind_set);
        requestParams.put("id", id);
    }

    public void setParams(String currency_id, String expect_price, String expect_market_cap, String remind_set) {
        requestParams.put("currency_id", currency_id);
        requestParams.put("expect_price", expect_price);
        requestParams.put("expect_market_cap", expect_market_cap);
        requestParams.put("remind_set", remind_set);
    }

    @Override
    protected String getRequestUrl() {
        return "data/addrealize";
    }
}
