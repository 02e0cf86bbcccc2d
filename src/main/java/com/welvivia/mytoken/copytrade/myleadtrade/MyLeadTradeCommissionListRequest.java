/*
 * Builds a paged GET request for a plan's commission rewards, and Gson parses each response into
 * Result<MyLeadTradeCommissionsBean>. setParams must be called before the request is sent.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.MyLeadTradeCommissionsBean;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

public class MyLeadTradeCommissionListRequest extends CopyTradeModuleBaseRequest<Result<MyLeadTradeCommissionsBean>> {
    public MyLeadTradeCommissionListRequest(DataCallback<Result<MyLeadTradeCommissionsBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<MyLeadTradeCommissionsBean> parseResult(String json) {
        // An anonymous TypeToken subclass keeps the full generic type, so Gson can fill the nested
        // bean rather than a raw map.
        Type type = new TypeToken<Result<MyLeadTradeCommissionsBean>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        // Appended to the module base URL from the superclass, so that base must end with a slash.
        return super.getRequestUrl() + "master/finance/rewards";
    }

    /**
     * The page size is fixed at 20, matching the full-page test the screens use to decide whether
     * more pages exist. begin and end are sent as decimal strings, in whatever unit the caller
     * supplies.
     */
    public void setParams(String plan_id,int pageNum, long begin, long end) {
        requestParams.put("plan_id", plan_id);
        requestParams.put("pageNum", String.valueOf(pageNum));
        requestParams.put("pageSize", String.valueOf(20));
        requestParams.put("begin", begin + "");
        requestParams.put("end", end + "");
    }
}
