/*
 * Fetches the futures long/short data with a GET and parses the JSON body through Gson into a
 * Result of HoldListBean for the callback given at construction.
 */
package com.welvivia.mytoken.quote.futures.info;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.HoldListBean;

public class FutureLongShortRequest extends BaseRequest<Result<HoldListBean>> {
    public FutureLongShortRequest(DataCallback<Result<HoldListBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<HoldListBean> parseResult(String content) {
        return gson.fromJson(content, new TypeToken<Result<HoldListBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Call before doRequest: the three values go into requestParams as period, is_hold and
     * future_symbol.
     */
    public void setParams(String period, String isHold, String symbol) {
        requestParams.put("period", period);
        requestParams.put("is_hold", isHold);
        requestParams.put("future_symbol", symbol);
    }

    @Override
    protected String getRequestUrl() {
        return "futurescontract/futurescontractlongshort";
    }
}
