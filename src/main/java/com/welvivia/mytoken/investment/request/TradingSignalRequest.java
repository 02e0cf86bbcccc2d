/*
 * Fetches by GET the trading signals of one strategy on one pair and parses the reply into a
 * Result wrapping a TradingSignalBean. The caller sets both ids through setParam, and the parsed
 * result goes to the DataCallback passed to the constructor.
 */
package com.welvivia.mytoken.investment.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.TradingSignalBean;

public class TradingSignalRequest extends BaseRequest<Result<TradingSignalBean>> {

    public TradingSignalRequest(DataCallback<Result<TradingSignalBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<TradingSignalBean> parseResult(String json) {
        // The anonymous TypeToken subclass carries the TradingSignalBean argument that erasure
        // would otherwise remove before Gson parses the payload.
        return gson.fromJson(json, new TypeToken<Result<TradingSignalBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * The strategy id and pair id are stored under strategy_id and pair_id without validation, so
     * a null or empty value is passed through.
     */
    public void setParam(String strategyId, String pairId) {
        requestParams.put("strategy_id", strategyId);
        requestParams.put("pair_id", pairId);
    }

    @Override
    protected String getRequestUrl() {
        return "cloudBlock/strategy/signals/v1";
    }
}
