/*
 * Describes a GET request to exchange/highriskcenterlist whose JSON reply is parsed with Gson into
 * a Result<ExchangeIndex> for the callback passed to the constructor; setParams puts the page
 * value into requestParams.
 */
package com.welvivia.mytoken.quote.exchange;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ExchangeIndex;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

public class HighRiskCenterListRequest extends BaseRequest<Result<ExchangeIndex>> {

    public HighRiskCenterListRequest(DataCallback<Result<ExchangeIndex>> callback) {
        super(callback);
    }

    @Override
    protected Result<ExchangeIndex> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build
        // ExchangeIndex inside Result instead of leaving the data as untyped maps.
        Type type = new TypeToken<Result<ExchangeIndex>>() {
        }.getType();
        return gson.fromJson(result, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String page) {
        requestParams.put("page", page);
    }

    @Override
    protected String getRequestUrl() {
        return "exchange/highriskcenterlist";
    }
}
