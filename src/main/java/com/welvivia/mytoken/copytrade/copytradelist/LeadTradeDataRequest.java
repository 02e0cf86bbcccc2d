/*
 * Builds the GET request for one copy trade plan's summary data. It takes the plan id as the
 * plan_id parameter, appends the "plans/info" path to the base URL and parses the response JSON
 * with Gson into a Result holding LeadTradeDataBean. Results go to the callback given to the
 * constructor.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.LeadTradeDataBean;
import com.welvivia.mytoken.model.Result;

public class LeadTradeDataRequest extends CopyTradeModuleBaseRequest<Result<LeadTradeDataBean>> {
    public LeadTradeDataRequest(DataCallback<Result<LeadTradeDataBean>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<LeadTradeDataBean> parseResult(String json) {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
        // LeadTradeDataBean entries instead of untyped maps.
        return gson.fromJson(json, new TypeToken<Result<LeadTradeDataBean>>() {
        }.getType());
    }


    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        // The path is appended directly to the base request URL, so that base must end with a
        // separator.
        return super.getRequestUrl() + "plans/info";
    }

    /**
     * Must be called before doRequest; it puts plan_id into the shared parameter map, and a second
     * call replaces the earlier value.
     */
    public void setParams(String plan_id) {
        requestParams.put("plan_id", plan_id);
    }
}
