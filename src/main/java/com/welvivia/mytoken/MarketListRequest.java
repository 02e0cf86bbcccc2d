/*
 * Describes one API call: a POST to the relative path market/topmarketlist whose JSON reply is
 * parsed into a Result of MarketList. The callback passed in goes to BaseRequest.
 */
package com.welvivia.mytoken;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.MarketList;
import com.welvivia.mytoken.model.Result;

public class MarketListRequest extends BaseRequest<Result<MarketList>> {
    public MarketListRequest(DataCallback<Result<MarketList>> callback) {
        super(callback);
    }

    @Override
    protected Result<MarketList> parseResult(String data) {
        // The anonymous TypeToken keeps the generic MarketList type inside Result, which a plain
        // class literal would lose at runtime.
        return gson.fromJson(data, new TypeToken<Result<MarketList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "market/topmarketlist";
    }
}
