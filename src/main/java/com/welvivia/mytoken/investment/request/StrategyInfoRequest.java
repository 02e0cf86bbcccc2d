/*
 * Loads by GET the details of one strategy on one trading pair and parses the reply into a Result
 * holding a StrategyInfoBean. Callers pass both ids through setParam and get the parsed result
 * through the DataCallback given at construction.
 */
package com.welvivia.mytoken.investment.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.StrategyInfoBean;

public class StrategyInfoRequest extends BaseRequest<Result<StrategyInfoBean>> {

    public StrategyInfoRequest(DataCallback<Result<StrategyInfoBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<StrategyInfoBean> parseResult(String json) {
        // The anonymous TypeToken subclass preserves the StrategyInfoBean argument that erasure
        // would otherwise hide from Gson.
        return gson.fromJson(json, new TypeToken<Result<StrategyInfoBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Both ids are strings stored under strategy_id and pair_id; no check is made, so a null or
     * empty id is passed to requestParams.put as given.
     */
    public void setParam(String strategyId, String pairId) {
        requestParams.put("strategy_id", strategyId);
        requestParams.put("pair_id", pairId);
    }

    @Override
    protected String getRequestUrl() {
        return "strategy/strategyinfo";
    }
}
