/*
 * Fetches the lead trader's finance overview with a GET to master/finance/overview appended to the
 * inherited base URL, and parses the JSON reply into a Result wrapping MyLeadTradeOverviewBean for
 * the given callback.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.MyLeadTradeOverviewBean;
import com.welvivia.mytoken.model.Result;

public class MyLeadTradeOverviewRequest extends CopyTradeModuleBaseRequest<Result<MyLeadTradeOverviewBean>> {

    public MyLeadTradeOverviewRequest(DataCallback<Result<MyLeadTradeOverviewBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<MyLeadTradeOverviewBean> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the generic type, so gson builds the bean inside
        // Result rather than a raw map.
        return gson.fromJson(response, new TypeToken<Result<MyLeadTradeOverviewBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "master/finance/overview";
    }

}
