/*
 * POSTs the set of watchlist groups that a coin or contract is assigned to. setParams joins the
 * chosen group ids into one comma-separated value and adds the optional coin and contract ids.
 * Parsing the response also broadcasts ACTION_UN_FOLLOW through the application instance.
 */
package com.welvivia.mytoken.watchlist;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class CoinGroupEditRequest extends BaseRequest<Result> {
    public static final String ACTION_UN_FOLLOW = "un_follow";

    public CoinGroupEditRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String response) {
        // The broadcast goes out on every parsed response, before the JSON is read and whatever
        // the Result contains.
        AppApplication.getInstance().sendBroadcast(new Intent(ACTION_UN_FOLLOW));
        return gson.fromJson(response, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams(ArrayList<CoinGroup> checkedGroupList, String comId, String marketId, String contractId) {
        if (checkedGroupList != null) {
            // The id list is built by appending each id and a comma, then dropping the trailing
            // comma: ids 3 and 7 give "3,7". An empty list sends an empty string, and a null list
            // leaves the key out.
            String group_ids = "";
            for (CoinGroup group : checkedGroupList) {
                group_ids += group.id;
                group_ids += ",";
            }
            if (group_ids.endsWith(",")) {
                group_ids = group_ids.substring(0, group_ids.length() - 1);
            }
            requestParams.put("user_currency_group_ids", group_ids);
        }
        // com_id and contract_id are sent only when non-empty, while market_id is always put.
        if (!TextUtils.isEmpty(comId)) {
            requestParams.put("com_id", comId);
        }
        if (!TextUtils.isEmpty(contractId)) {
            requestParams.put("contract_id", contractId);
        }
        requestParams.put("market_id", marketId);
    }

    @Override
    protected String getRequestUrl() {
        return "currency/assigntogroup";
    }
}
