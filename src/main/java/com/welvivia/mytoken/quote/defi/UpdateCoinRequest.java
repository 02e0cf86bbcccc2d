/*
 * Builds a GET request to the price refresh endpoint that asks for fresh prices of a list of
 * concept coins and parses the reply into a Result wrapping a list of ConceptCoinBean. Callers
 * fill the pair_list parameter through setParams before sending, using the requestParams map and
 * gson instance from the base request.
 */
package com.welvivia.mytoken.quote.defi;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ConceptCoinBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class UpdateCoinRequest extends BaseRequest<Result<ArrayList<ConceptCoinBean>>> {

    public UpdateCoinRequest(DataCallback<Result<ArrayList<ConceptCoinBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<ConceptCoinBean>> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<ArrayList<ConceptCoinBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(ArrayList<ConceptCoinBean> arrayList) {
        // A null or empty list leaves pair_list out of the request entirely.
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        StringBuilder keys = new StringBuilder("");
        for (ConceptCoinBean c : arrayList) {
            if (TextUtils.isEmpty(c.getKey())) {
                continue;
            }
            // Keys are joined with a trailing comma, so keys "a" and "b" give "a,b,"; blank keys
            // are skipped, so a list of only blank keys sends an empty string.
            keys.append(c.getKey()).append(",");
        }
        requestParams.put("pair_list", keys.toString());
    }

    @Override
    protected String getRequestUrl() {
        return "currency/refreshprice";
    }
}
