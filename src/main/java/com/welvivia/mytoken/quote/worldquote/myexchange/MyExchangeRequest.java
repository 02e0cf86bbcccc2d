/*
 * Loads the user's favorite markets with a parameterless GET and parses the reply into a Result
 * wrapping a MarketList. MyExchangeActivity uses it to fill its reorderable list on the first
 * load, on pull-to-refresh and on each later resume.
 */
package com.welvivia.mytoken.quote.worldquote.myexchange;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.MarketList;
import com.welvivia.mytoken.model.Result;

public class MyExchangeRequest extends BaseRequest<Result<MarketList>> {

    public MyExchangeRequest(DataCallback<Result<MarketList>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<MarketList> parseResult(String data) {
        return gson.fromJson(data, new TypeToken<Result<MarketList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "exchange/favoritelist";
    }
}
