/*
 * Builds a GET to /defi/locktrend with limit and subject as query parameters, and parses the reply
 * into Result<ListKlineData> for the callback.
 */
package com.welvivia.mytoken.quote.defi;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ListKlineData;
import com.welvivia.mytoken.model.Result;

/**
 * @Description: defi kline 数据
 */
public class LockTrendRequest extends BaseRequest<Result<ListKlineData>> {

    public LockTrendRequest(DataCallback<Result<ListKlineData>> callback) {
        super(callback);
    }

    @Override
    protected Result<ListKlineData> parseResult(String jsonStr) {
        return gson.fromJson(jsonStr, new TypeToken<Result<ListKlineData>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Unlike LockRequest, this puts subject even when it is empty or null.
     */
    public void setParam(int limit, String subject) {
        requestParams.put("limit", String.valueOf(limit));
        requestParams.put("subject", subject);
    }

    @Override
    protected String getRequestUrl() {
        return "/defi/locktrend";
    }
}
