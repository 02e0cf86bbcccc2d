/*
 * Posts a keyword to market/search and parses the reply into a Result holding a MarketList, the
 * same shape SearchExchRequest returns.
 */
package com.welvivia.mytoken.coinasset.search;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.MarketList;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

public class SearchMarketRequest extends BaseRequest<Result<MarketList>> {
    public SearchMarketRequest(DataCallback<Result<MarketList>> callback) {
        super(callback);
    }

    @Override
    protected Result<MarketList> parseResult(String content) {
        // The anonymous subclass captures Result<MarketList> so Gson can read the nested type.
        Type type = new TypeToken<Result<MarketList>>() {
        }.getType();
        return gson.fromJson(content, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams(String keyword) {
        // The keyword is put as given, with no check for null or empty.
        requestParams.put("keyword", keyword);
    }

    @Override
    protected String getRequestUrl() {
        return "market/search";
    }
}
