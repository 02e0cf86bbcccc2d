/*
 * POSTs the addition of a coin, or a futures contract, to one watchlist group and parses the reply
 * into a Result. Parsing also broadcasts ACTION_FOLLOW through the application instance.
 */
package com.welvivia.mytoken.watchlist;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.Result;

public class CoinStarRequest extends BaseRequest<Result> {
    public static final String ACTION_FOLLOW = "do_follow";

    public CoinStarRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String response) {
        // Sent on every parsed response, before the JSON is read, whatever the response says.
        AppApplication.getInstance().sendBroadcast(new Intent(ACTION_FOLLOW));
        return gson.fromJson(response, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * Spot variant, identifying the item by com_id. The group must not be null, because its id is
     * read directly.
     */
    public void setParams(CoinGroup group, String comId, String marketId) {
        requestParams.put("user_currency_group_id", group.getId());
        requestParams.put("com_id", comId);
        requestParams.put("market_id", marketId);
    }

    /**
     * Futures variant: sends contract_id in place of com_id, with the same group and market keys.
     */
    public void setFutureParams(CoinGroup group, String contractId, String marketId) {
        requestParams.put("user_currency_group_id", group.getId());
        requestParams.put("contract_id", contractId);
        requestParams.put("market_id", marketId);
    }

    @Override
    protected String getRequestUrl() {
        return "currency/addtogroup";
    }

}
