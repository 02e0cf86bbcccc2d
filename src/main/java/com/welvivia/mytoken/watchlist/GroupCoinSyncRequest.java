/*
 * Posts a group's coin order to favorite/currencysortsetingroup as a comma-separated list of
 * userCurrencyId values plus the group id; the reply is parsed only as a plain Result.
 */
package com.welvivia.mytoken.watchlist;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class GroupCoinSyncRequest extends BaseRequest<Result> {
    public GroupCoinSyncRequest(DataCallback<Result> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected String getRequestUrl() {
        return "favorite/currencysortsetingroup";
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams(ArrayList<Coin> list, CoinGroup group) {
        // A null list adds no parameters at all, not even the group id.
        if (list == null) return;
        String ids = "";
        // The ids are sent in list order. For example, ids 7, 3 and 9 build "7,3,9," and the
        // trailing comma is then cut, giving "7,3,9".
        for (Coin coin : list) {
            ids += coin.userCurrencyId;
            ids += ",";
        }
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        requestParams.put("user_currency_ids", ids);
        requestParams.put("user_currency_group_id", group.getId());
    }
}
