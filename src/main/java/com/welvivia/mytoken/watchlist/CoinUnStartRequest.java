/*
 * POSTs the removal of a coin or futures contract from a watchlist group and parses the reply into
 * a Result; unlike the follow and assign requests, it sends no broadcast. Three setters fill the
 * same group and market keys. They differ in whether the item is a coin or a contract, and in
 * whether the group arrives as an object or as a raw id.
 */
package com.welvivia.mytoken.watchlist;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.Result;

public class CoinUnStartRequest extends BaseRequest<Result> {

    public CoinUnStartRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * The group must be non-null, because its id is read straight away.
     */
    public void setParams(CoinGroup group, String comId, String marketId) {
        requestParams.put("user_currency_group_id", group.getId());
        requestParams.put("com_id", comId);
        requestParams.put("market_id", marketId);
    }

    /**
     * Futures variant, keyed by contract_id instead of com_id.
     */
    public void setFutureParams(CoinGroup group, String contractId, String marketId) {
        requestParams.put("user_currency_group_id", group.getId());
        requestParams.put("contract_id", contractId);
        requestParams.put("market_id", marketId);
    }


    /**
     * Overload for callers that hold the group id as a string rather than a CoinGroup.
     */
    public void setParams(String groupId, String comId, String marketId) {
        requestParams.put("user_currency_group_id", groupId);
        requestParams.put("com_id", comId);
        requestParams.put("market_id", marketId);
    }

    @Override
    protected String getRequestUrl() {
        return "favorite/currencyremovefromgroup";
    }
}
