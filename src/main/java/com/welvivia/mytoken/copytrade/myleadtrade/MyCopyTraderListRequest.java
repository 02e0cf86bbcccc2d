/*
 * Builds the GET request for one page of a plan's copy traders. The base request supplies the URL
 * prefix, the parameter map and Gson. This class adds the path, the query parameters and the typed
 * parsing of the JSON reply into the result that the fragment's callback receives.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.MyCopyTraderListBean;
import com.welvivia.mytoken.model.Result;

public class MyCopyTraderListRequest extends CopyTradeModuleBaseRequest<Result<MyCopyTraderListBean>> {
    public MyCopyTraderListRequest(DataCallback<Result<MyCopyTraderListBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<MyCopyTraderListBean> parseResult(String json) {
        return gson.fromJson(json, new TypeToken<Result<MyCopyTraderListBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "master/finance/follows";
    }

    // isFinish 0 =跟随中 1= 跟随已结束
    public void setParams(String planId, String isFinish, int pageNum) {
        requestParams.put("plan_id", planId);
        requestParams.put("is_finish", isFinish);
        requestParams.put("pageNum", String.valueOf(pageNum));
        // The page size is fixed at 20, the same number the fragment uses to decide whether
        // another page exists.
        requestParams.put("pageSize", String.valueOf(20));
    }
}
