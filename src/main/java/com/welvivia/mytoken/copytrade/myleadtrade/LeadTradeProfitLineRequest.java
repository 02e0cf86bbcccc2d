/*
 * Fetches profit line data for a lead-trade project with a GET to the copy-trade module's
 * master/finance/line path, and parses the reply into a Result of LeadTradeProfitLineListBean.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.LeadTradeProfitLineListBean;
import com.welvivia.mytoken.model.Result;

public class LeadTradeProfitLineRequest extends CopyTradeModuleBaseRequest<Result<LeadTradeProfitLineListBean>> {

    public LeadTradeProfitLineRequest(DataCallback<Result<LeadTradeProfitLineListBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<LeadTradeProfitLineListBean> parseResult(String json) {
        // The anonymous TypeToken subclass keeps the full generic type that Gson needs at run
        // time.
        return gson.fromJson(json, new TypeToken<Result<LeadTradeProfitLineListBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "master/finance/line";
    }

    /**
     * Sets the plan_id, limit and period parameters, all as strings; call it before the request is
     * sent.
     */
    public void setParams(String plan_id, String limit, String period) {
        requestParams.put("plan_id", plan_id);
        requestParams.put("limit", limit);
        requestParams.put("period", period);
    }
}
