/*
 * Describes the GET request to currency/filterlist and parses its JSON reply into Result<CoinList>
 * with Gson. Callers fill the query through setParams, and optionally setSelf, before sending it.
 * Each page asks for PAGE_SIZE items.
 */
package com.welvivia.mytoken.search;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;

public class SearchRequest extends BaseRequest<Result<CoinList>> {
    public static final int PAGE_SIZE = 100;

    public SearchRequest(DataCallback<Result<CoinList>> callback) {
        super(callback);
    }

    @Override
    protected Result<CoinList> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a CoinList
        // inside the Result.
        return gson.fromJson(response, new TypeToken<Result<CoinList>>() {
        }.getType());
    }

    @Override
    protected String getRequestUrl() {
        return "currency/filterlist";
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String key, int page, boolean isHotSearch) {
        // Keyword is URL-encoded by BaseRequest, with the other query parameters.
        requestParams.put("keyword", key);
        requestParams.put("page", String.valueOf(page));
        // size is always PAGE_SIZE, 100, sent as a string like the page number.
        requestParams.put("size", String.valueOf(PAGE_SIZE));
        // The s parameter is added only for hot searches; otherwise the key is left out rather
        // than sent empty.
        if (isHotSearch) {
            requestParams.put("s", "hotsearch");//热门搜索
        }
    }

    public void setSelf(CoinGroup coinGroup) {
        // need_favorite is always set, and the group id is added only when a group is given.
        requestParams.put("need_favorite", "1");
        if (coinGroup != null) {
            requestParams.put("user_currency_group_id", coinGroup.id);
        }
    }
}
