/*
 * Describes a GET call that places an order for a strategy on a given pair and product, and reads
 * the reply as a Result wrapping a TradingSignalBean. The callback goes to the base class
 * constructor, and callers supply the query values through setParam.
 */
package com.welvivia.mytoken.investment.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.TradingSignalBean;

public class DoOrderRequest extends BaseRequest<Result<TradingSignalBean>> {

    public DoOrderRequest(DataCallback<Result<TradingSignalBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<TradingSignalBean> parseResult(String json) {
        // An anonymous TypeToken subclass is needed because erasure leaves no
        // Result<TradingSignalBean>.class literal; the subclass keeps the full generic type for
        // Gson.
        return gson.fromJson(json, new TypeToken<Result<TradingSignalBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * The caller's argument order (strategy, pair, product) differs from the order the keys are
     * put, but the key names decide what the server gets; nothing is checked, so null or empty ids
     * reach requestParams.put unchanged.
     */
    public void setParam(String strategyId, String pairId, String productId) {
        requestParams.put("pair_id", pairId);
        requestParams.put("strategy_id", strategyId);
        requestParams.put("product_id", productId);
    }

    @Override
    protected String getRequestUrl() {
        return "cloudBlock/strategy/doOrder/v1";
    }
}
