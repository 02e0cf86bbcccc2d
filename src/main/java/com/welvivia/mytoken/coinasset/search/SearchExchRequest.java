/*
 * Fetches the markets for one currency with a GET to exchange/currencyexchangelist, passing
 * currency_id, and parses the reply into a Result holding a MarketList; SearchExchActivity uses it
 * to fill its picker.
 */
package com.welvivia.mytoken.coinasset.search;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.MarketList;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

public class SearchExchRequest extends BaseRequest<Result<MarketList>> {
    public SearchExchRequest(DataCallback<Result<MarketList>> callback) {
        super(callback);
    }

    @Override
    protected Result<MarketList> parseResult(String content) {
        // The TypeToken keeps Result's generic argument, so Gson builds a MarketList rather than a
        // map.
        Type type = new TypeToken<Result<MarketList>>() {
        }.getType();
        return gson.fromJson(content, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String currencyId) {
        requestParams.put("currency_id", currencyId);
    }

    @Override
    protected String getRequestUrl() {
        return "exchange/currencyexchangelist";
    }


}
