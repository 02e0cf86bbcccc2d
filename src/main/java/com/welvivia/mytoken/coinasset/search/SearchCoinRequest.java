/*
 * Posts a keyword to currency/search and parses the reply into a Result holding a CoinList, using
 * the gson and requestParams inherited from BaseRequest.
 */
package com.welvivia.mytoken.coinasset.search;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

public class SearchCoinRequest extends BaseRequest<Result<CoinList>> {
    public SearchCoinRequest(DataCallback<Result<CoinList>> callback) {
        super(callback);
    }

    @Override
    protected Result<CoinList> parseResult(String content) {
        // TypeToken keeps the generic Result<CoinList> type, which Gson needs to build the nested
        // data.
        Type type = new TypeToken<Result<CoinList>>() {
        }.getType();
        return gson.fromJson(content, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams(String keyword) {
        // Unlike SearchAssetRequest, the keyword is put even when it is null or empty.
        requestParams.put("keyword", keyword);
    }

    @Override
    protected String getRequestUrl() {
        return "currency/search";
    }
}
