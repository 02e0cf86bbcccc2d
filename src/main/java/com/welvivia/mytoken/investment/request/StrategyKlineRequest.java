/*
 * Requests candlestick (kline) data by GET for one symbol in one market, optionally together with
 * strategy data, and parses the reply into a Result holding a StrategyKlineBean. setParam fills
 * every query key the endpoint takes, including a fixed row limit.
 */
package com.welvivia.mytoken.investment.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.StrategyKlineBean;

public class StrategyKlineRequest extends BaseRequest<Result<StrategyKlineBean>> {

    public StrategyKlineRequest(DataCallback<Result<StrategyKlineBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<StrategyKlineBean> parseResult(String json) {
        // The TypeToken subclass keeps StrategyKlineBean as the payload type so Gson does not fall
        // back to untyped maps.
        return gson.fromJson(json, new TypeToken<Result<StrategyKlineBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * All eight values are plain strings, so isGetStrategy must already be in the textual form the
     * server expects; the parameter order here differs from the key names, so swapping two
     * arguments would silently send the wrong values.
     */
    public void setParam(String marketId, String comId, String symbol, String anchor, String period, String isGetStrategy, String strategyId, String pairId) {
        requestParams.put("market_id", marketId);
        requestParams.put("com_id", comId);
        requestParams.put("symbol", symbol);
        requestParams.put("anchor", anchor);
        requestParams.put("period", period);
        requestParams.put("is_get_strategy", isGetStrategy);
        requestParams.put("strategy_id", strategyId);
        requestParams.put("pair_id", pairId);
        // The limit is fixed inside this method rather than taken from the caller, so every kline
        // request built here asks for the same number of rows; String.valueOf turns it into the
        // string form requestParams holds.
        requestParams.put("limit", String.valueOf(900));
    }

    @Override
    protected String getRequestUrl() {
        return "currency/kline";
    }
}
