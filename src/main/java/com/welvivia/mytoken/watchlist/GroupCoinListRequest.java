/*
 * Fetches the coins of one watchlist group with a GET to favorite/pairlist and parses the JSON
 * reply into a Result<CoinList>; setParams must supply the group id before doRequest.
 */
package com.welvivia.mytoken.watchlist;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;

public class GroupCoinListRequest extends BaseRequest<Result<CoinList>> {

    public GroupCoinListRequest(DataCallback<Result<CoinList>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<CoinList> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds the nested
        // CoinList rather than raw maps.
        return gson.fromJson(result, new TypeToken<Result<CoinList>>() {
        }.getType());
    }

    @Override
    protected String getRequestUrl() {
        return "favorite/pairlist";
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String groupID) {
        requestParams.put("user_currency_group_id", groupID);
    }
}
