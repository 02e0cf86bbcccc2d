/*
 * Describes one GET call to "chaindata/increaseactivity" that returns an ErcInvestWithdrawBean
 * wrapped in Result. The shared BaseRequest machinery uses the overrides for method, path and
 * parsing, and setParams fills the query values.
 */
package com.welvivia.mytoken.quote.chain;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ErcInvestWithdrawBean;
import com.welvivia.mytoken.model.Result;

public class ErcDataRequest extends BaseRequest<Result<ErcInvestWithdrawBean>> {
    public ErcDataRequest(DataCallback<Result<ErcInvestWithdrawBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<ErcInvestWithdrawBean> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can
        // build the nested Result<ErcInvestWithdrawBean> instead of an untyped map.
        return gson.fromJson(response, new TypeToken<Result<ErcInvestWithdrawBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "chaindata/increaseactivity";
    }

    /**
     * Writes symbol, currency_id and time into the inherited requestParams; call it before the
     * request is sent so they are included.
     */
    public void setParams(String symbol, String currencyId, String time) {
        requestParams.put("symbol", symbol);
        requestParams.put("currency_id", currencyId);
        requestParams.put("time", time);
    }
}
