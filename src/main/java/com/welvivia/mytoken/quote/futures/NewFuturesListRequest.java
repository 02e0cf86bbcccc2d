/*
 * Fetches the futures contract list with a GET to futurescontract/list and parses the JSON reply
 * with Gson into a Result wrapping a FuturesObjectBean. setParams supplies the exchange_id
 * parameter before the request is sent.
 */
package com.welvivia.mytoken.quote.futures;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.FuturesObjectBean;
import com.welvivia.mytoken.model.Result;

public class NewFuturesListRequest extends BaseRequest<Result<FuturesObjectBean>> {
    public NewFuturesListRequest(DataCallback<Result<FuturesObjectBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<FuturesObjectBean> parseResult(String data) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build the
        // nested Result type.
        return gson.fromJson(data, new TypeToken<Result<FuturesObjectBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }
    @Override
    protected String getRequestUrl() {
        return "futurescontract/list";
    }

    public void setParams(String exchangeId){
        requestParams.put("exchange_id",exchangeId);
    }
}
