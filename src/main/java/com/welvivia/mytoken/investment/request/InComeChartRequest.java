/*
 * Asks the server by GET for income chart data of one strategy on one pair over a chosen period,
 * and parses the reply into a Result holding an InComeChartBean. The caller sets the three query
 * values with setParam, and the result goes to the DataCallback given to the constructor.
 */
package com.welvivia.mytoken.investment.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.InComeChartBean;
import com.welvivia.mytoken.model.Result;

public class InComeChartRequest extends BaseRequest<Result<InComeChartBean>> {

    public InComeChartRequest(DataCallback<Result<InComeChartBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<InComeChartBean> parseResult(String json) {
        // The TypeToken subclass keeps the InComeChartBean type argument, which erasure would
        // otherwise drop when Gson builds the nested payload.
        return gson.fromJson(json, new TypeToken<Result<InComeChartBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * period is passed as a raw string with no check or mapping here, so the caller must already
     * use the value format the server accepts.
     */
    public void setParam(String strategyId, String pairId, String period) {
        requestParams.put("strategy_id", strategyId);
        requestParams.put("pair_id", pairId);
        requestParams.put("period", period);
    }

    @Override
    protected String getRequestUrl() {
        return "strategy/strategyyield";
    }
}
