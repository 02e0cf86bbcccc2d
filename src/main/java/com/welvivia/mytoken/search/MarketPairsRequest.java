/*
 * Declares a GET request to "market/pairlist" that returns a Result<CoinList>, parsed with Gson.
 * Its query is filled through setParams with an exchange id and an optional currency group id.
 */
package com.welvivia.mytoken.search;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

public class MarketPairsRequest extends BaseRequest<Result<CoinList>> {

    public MarketPairsRequest(DataCallback<Result<CoinList>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<CoinList> parseResult(String dataStr) {
        Type type = new TypeToken<Result<CoinList>>() {
        }.getType();
        return gson.fromJson(dataStr, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Writes into the inherited requestParams map, so it needs to be called before the request is
     * sent. A null or empty groupId leaves out user_currency_group_id altogether, while market_id
     * is always put.
     */
    public void setParams(String exchangeId, String groupId) {
        requestParams.put("market_id", exchangeId);
        if (!TextUtils.isEmpty(groupId)) {
            requestParams.put("user_currency_group_id", groupId);
        }
    }

    @Override
    protected String getRequestUrl() {
        return "market/pairlist";
    }
}
