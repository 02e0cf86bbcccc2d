/*
 * Requests the top navigation groups with a POST to config/topnavigation and parses the JSON reply
 * with Gson into a Result of CoinGroupList for the callback. setParams adds is_pre=1 and must be
 * called before sending for that parameter to be included.
 */
package com.welvivia.mytoken.quote.quotelist;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

/**
 * 获取币种需要接口
 */
public class QuoteMainGroupRequest extends BaseRequest<Result<CoinGroupList>> {
    public QuoteMainGroupRequest(DataCallback<Result<CoinGroupList>> callback) {
        super(callback);
    }

    @Override
    protected Result<CoinGroupList> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would lose to erasure.
        Type type = new TypeToken<Result<CoinGroupList>>() {
        }.getType();
        return gson.fromJson(response, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams() {
        requestParams.put("is_pre", "1");
    }

    @Override
    protected String getRequestUrl() {
        return "config/topnavigation";
    }
}
