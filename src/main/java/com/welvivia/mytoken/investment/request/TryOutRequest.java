/*
 * Asks by GET to start a trial of one strategy on one pair and parses the reply into a Result
 * wrapping a TradingSignalBean, the same payload the signal and order requests use. The caller
 * provides the two ids through setParam.
 */
package com.welvivia.mytoken.investment.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.TradingSignalBean;

public class TryOutRequest extends BaseRequest<Result<TradingSignalBean>> {

    public TryOutRequest(DataCallback<Result<TradingSignalBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<TradingSignalBean> parseResult(String json) {
        // The TypeToken subclass gives Gson the full Result<TradingSignalBean> type at runtime,
        // which a class literal cannot express.
        return gson.fromJson(json, new TypeToken<Result<TradingSignalBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * The ids are stored as given under strategy_id and pair_id, and nothing here checks them
     * first.
     */
    public void setParam(String strategyId, String pairId) {
        requestParams.put("strategy_id", strategyId);
        requestParams.put("pair_id", pairId);
    }

    @Override
    protected String getRequestUrl() {
        return "cloudBlock/strategy/trial/v1";
    }
}
