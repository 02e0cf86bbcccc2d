/*
 * Describes the GET call that fetches the followers of a plan and parses the JSON reply into
 * Result<CopyTradeDataListBean> with Gson.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.CopyTradeDataListBean;
import com.welvivia.mytoken.model.Result;

public class CopyTradeDataRequest extends CopyTradeModuleBaseRequest<Result<CopyTradeDataListBean>> {


    public CopyTradeDataRequest(DataCallback<Result<CopyTradeDataListBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<CopyTradeDataListBean> parseResult(String s) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the nested
        // bean rather than raw maps.
        return gson.fromJson(s, new TypeToken<Result<CopyTradeDataListBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        // Appends the followers path to the module's base URL from CopyTradeModuleBaseRequest.
        return super.getRequestUrl() + "plans/info/follows";
    }

    public void setParams(String planId) {
        // Sends the plan id under the plan_id key; it must be set before doRequest is called.
        requestParams.put("plan_id", planId);
    }


}
