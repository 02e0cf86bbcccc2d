/*
 * Fetches the futures contract list for an exchange with a GET and parses the reply into a Result
 * holding a list of FuturesGroup. Callers pick one of two setParams forms: one sends only
 * exchange_id, and the other also sends origin.
 */
package com.welvivia.mytoken.quantification.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FuturesGroup;

import java.util.ArrayList;

/**
 * 列表
 */
public class StrategyResquest extends BaseRequest<Result<ArrayList<FuturesGroup>>> {

    public StrategyResquest(DataCallback<Result<ArrayList<FuturesGroup>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ArrayList<FuturesGroup>> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<ArrayList<FuturesGroup>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String exchangeId) {
        requestParams.put("exchange_id", exchangeId);
    }

    /**
     * Same exchange_id key as the one-argument form, plus origin; both values are passed through
     * as given.
     */
    public void setParams(String exchangeId, String origin) {
        requestParams.put("exchange_id", exchangeId);
        requestParams.put("origin", origin);
    }

    @Override
    protected String getRequestUrl() {
        return "futurescontract/list";
    }


}
