/*
 * Sends a GET that pays for a strategy order and parses the reply into a Result wrapping a
 * TradingSignalBean. The caller supplies the strategy, pair and order ids together with two codes
 * in setParam before the request goes out.
 */
package com.welvivia.mytoken.investment.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.TradingSignalBean;

public class StrategyPayRequest extends BaseRequest<Result<TradingSignalBean>> {

    public StrategyPayRequest(DataCallback<Result<TradingSignalBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<TradingSignalBean> parseResult(String json) {
        // The TypeToken subclass gives Gson the Result<TradingSignalBean> type; the same payload
        // type is used by the order, trial and signal requests.
        return gson.fromJson(json, new TypeToken<Result<TradingSignalBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * The five strings are stored under their snake_case keys in the order given, with no check;
     * msgCode and checkCode are passed through as the caller typed them.
     */
    public void setParam(String strategyId, String pairId, String orderId, String msgCode, String checkCode) {
        requestParams.put("strategy_id", strategyId);
        requestParams.put("pair_id", pairId);
        requestParams.put("order_id", orderId);
        requestParams.put("msg_code", msgCode);
        requestParams.put("check_code", checkCode);
    }

    @Override
    protected String getRequestUrl() {
        return "cloudBlock/strategy/doPay/v1";
    }
}
