/*
 * Builds a POST to favorite/currencygroupsortset that sends the user's coin group ids as one
 * comma-separated list in list order, and parses the reply as a plain Result.
 */
package com.welvivia.mytoken.quote.group;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GroupSyncRequest extends BaseRequest<Result> {

    public GroupSyncRequest(DataCallback<Result> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result parseResult(String s) {
        Type type = new TypeToken<Result>() {
        }.getType();
        return gson.fromJson(s, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams(ArrayList<CoinGroup> groupList) {
        // Each id is appended with a comma, then the final comma is trimmed, so ids 4, 9 and 12
        // become "4,9,12". The list order is kept, so the string follows whatever order the caller
        // gave groupList.
        String ids = "";
        for (CoinGroup group : groupList) {
            ids += group.id;
            ids += ",";
        }
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        requestParams.put("user_currency_group_ids", ids);
    }

    @Override
    protected String getRequestUrl() {
        return "favorite/currencygroupsortset";
    }
}
