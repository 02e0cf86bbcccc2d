/*
 * Loads by GET the descriptive text of one strategy on one trading pair and parses it into a
 * Result holding a StrategyIntroductionBean. The query needs the same two ids as the strategy info
 * request, but this one targets a different path and payload type.
 */
package com.welvivia.mytoken.investment.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.StrategyIntroductionBean;

public class StrategyIntroductionRequest extends BaseRequest<Result<StrategyIntroductionBean>> {

    public StrategyIntroductionRequest(DataCallback<Result<StrategyIntroductionBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<StrategyIntroductionBean> parseResult(String json) {
        // Gson needs the full generic type, which the anonymous TypeToken subclass captures; a
        // bare Result.class would lose the StrategyIntroductionBean payload type.
        return gson.fromJson(json, new TypeToken<Result<StrategyIntroductionBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Takes the strategy id first and the pair id second and stores them under strategy_id and
     * pair_id without validation.
     */
    public void setParam(String strategyId, String pairId) {
        requestParams.put("strategy_id", strategyId);
        requestParams.put("pair_id", pairId);
    }

    @Override
    protected String getRequestUrl() {
        return "strategy/strategydescribe";
    }
}
