/*
 * Builds the GET request that fetches one plan's trade log. The path plans/info/log is appended to
 * the base URL from CopyTradeModuleBaseRequest, and Gson parses the response text into a Result
 * holding LeadTradeHistoryListBean.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.LeadTradeHistoryListBean;
import com.welvivia.mytoken.model.Result;

public class LeadTradeHistoryDataRequest extends CopyTradeModuleBaseRequest<Result<LeadTradeHistoryListBean>> {

    public LeadTradeHistoryDataRequest(DataCallback<Result<LeadTradeHistoryListBean>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<LeadTradeHistoryListBean> parseResult(String data) {
        return gson.fromJson(data, new TypeToken<Result<LeadTradeHistoryListBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "plans/info/log";
    }


    /**
     * Both values go into the shared parameter map as strings, so call this before doRequest for
     * plan_id and limit to be sent.
     */
    public void setParams(String id, String limit) {
        requestParams.put("plan_id", id);
        requestParams.put("limit", limit);
    }
}
