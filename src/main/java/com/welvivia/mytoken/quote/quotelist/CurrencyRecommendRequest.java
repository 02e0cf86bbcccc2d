/*
 * Fetches recommended currencies for a user group with a GET and parses the reply into a
 * RecommendList. setParams runs before the request and sends the group id, a max_id value and a
 * fixed size.
 */
package com.welvivia.mytoken.quote.quotelist;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.RecommendList;

public class CurrencyRecommendRequest extends BaseRequest<Result<RecommendList>> {
    public CurrencyRecommendRequest(DataCallback<Result<RecommendList>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<RecommendList> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<RecommendList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "currency/currencyrecommend";
    }

    /**
     * Both ids are put exactly as given, null included. size is always "6", so every call asks for
     * six entries.
     */
    public void setParams(String userCurrencyGroupId, String maxId) {
        requestParams.put("user_currency_group_id", userCurrencyGroupId);
        requestParams.put("max_id", maxId);
        requestParams.put("size", "6");
    }
}
