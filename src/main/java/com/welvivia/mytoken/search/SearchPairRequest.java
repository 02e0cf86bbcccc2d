/*
 * Builds a GET request to search/pairlist for one page of pairs matching a keyword, and parses the
 * JSON reply with Gson into Result<CoinList>. Callers fill the query through setParams before the
 * request is issued. gson, requestParams and the callback come from BaseRequest.
 */
package com.welvivia.mytoken.search;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;

public class SearchPairRequest extends BaseRequest<Result<CoinList>> {
    /**
     * Every request asks for this many results, sent as the size parameter.
     */
    public static final int PAGE_SIZE = 20;

    public SearchPairRequest(DataCallback<Result<CoinList>> callback) {
        super(callback);
    }

    @Override
    protected Result<CoinList> parseResult(String s) {
        // The anonymous TypeToken keeps the generic type Result<CoinList>, so Gson can build
        // nested objects instead of raw maps.
        return gson.fromJson(s, new TypeToken<Result<CoinList>>() {
        }.getType());
    }

    @Override
    protected String getRequestUrl() {
        return "search/pairlist";
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * group is optional.
     */
    public void setParams(String keyword, int page, CoinGroup group) {
        // page is sent exactly as given, with no range check.
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
        // The keyword is URL-encoded by BaseRequest, with the other query parameters.
        requestParams.put("keyword", keyword);
        // Every query asks for favorite status, whatever the keyword or page.
        requestParams.put("need_favorite", "1");
        if (group != null) {
            // Without a group, the parameter is left out of the query entirely rather than sent
            // empty.
            requestParams.put("user_currency_group_id", group.getId());
        }
    }

    public void setParams(String keyword, int page) {
        // The same as the full overload with no group filter.
        setParams(keyword, page, null);
    }
}
