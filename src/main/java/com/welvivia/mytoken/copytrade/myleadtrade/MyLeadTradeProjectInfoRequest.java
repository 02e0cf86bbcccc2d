/*
 * Fetches the detail record of one lead-trade project with a GET request. The path is appended to
 * the module's base URL, and plan_id is added to the shared request params. Gson parses the body
 * into a Result that wraps MyLeadTradeProjectInfoBean.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.MyLeadTradeProjectInfoBean;
import com.welvivia.mytoken.model.Result;

/**
 * @Description: 我的带单项目详情信息 -> /master/finance/info
 */
public class MyLeadTradeProjectInfoRequest extends CopyTradeModuleBaseRequest<Result<MyLeadTradeProjectInfoBean>> {

    public MyLeadTradeProjectInfoRequest(DataCallback<Result<MyLeadTradeProjectInfoBean>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<MyLeadTradeProjectInfoBean> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds the inner
        // bean type, not raw maps.
        return gson.fromJson(response, new TypeToken<Result<MyLeadTradeProjectInfoBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "master/finance/info";
    }

    /**
     * This must be called before doRequest, as the detail screen does, or the request goes out
     * without plan_id.
     */
    public void setParams(String plan_id) {
        requestParams.put("plan_id", plan_id);
    }
}
