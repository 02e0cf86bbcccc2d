/*
 * Fetches futures contract groups with a GET to futurescontract/list and parses the JSON body into
 * a Result holding a list of FuturesGroup. The caller sets exchange_id, plus an optional
 * future_anchor, through setParams before sending.
 */
package com.welvivia.mytoken.quote.futures;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FuturesGroup;

import java.util.ArrayList;

/**
 * 合约请求
 */
public class FuturesListRequest extends BaseRequest<Result<ArrayList<FuturesGroup>>> {
    public FuturesListRequest(DataCallback<Result<ArrayList<FuturesGroup>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<FuturesGroup>> parseResult(String s) {
        // The anonymous TypeToken subclass keeps the full generic type, which Gson needs because
        // of type erasure.
        return gson.fromJson(s, new TypeToken<Result<ArrayList<FuturesGroup>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String id) {
        requestParams.put("exchange_id", id);
    }

    /**
     * When fromU is false the anchor is USDT; when true it is USD.
     */
    public void setParams(String id,boolean fromU) {
        requestParams.put("exchange_id", id);
        if (!fromU){
            requestParams.put("future_anchor","USDT");
        }else {
            requestParams.put("future_anchor","USD");
        }
    }

    @Override
    protected String getRequestUrl() {
        return "futurescontract/list";
    }
}
