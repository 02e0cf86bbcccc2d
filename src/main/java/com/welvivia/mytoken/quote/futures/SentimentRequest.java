/*
 * Sends a GET to futurescontract/futurestoppricedate without adding any parameters, and parses the
 * JSON reply with Gson into a Result wrapping a FutureTopBean for the callback.
 */
package com.welvivia.mytoken.quote.futures;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FutureTopBean;

//市场情绪/止盈价位区间
public class SentimentRequest extends BaseRequest<Result<FutureTopBean>> {

    public SentimentRequest(DataCallback<Result<FutureTopBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<FutureTopBean> parseResult(String data) {
        // The anonymous TypeToken subclass carries the full generic type, which Gson needs to fill
        // the inner FutureTopBean rather than a plain map.
        return gson.fromJson(data, new TypeToken<Result<FutureTopBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "futurescontract/futurestoppricedate";
    }
}
