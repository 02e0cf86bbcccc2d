/*
 * Builds a GET request to ticker/pairlist for one page of coins and parses the JSON reply with
 * Gson into a Result wrapping a CoinList. Callers fill the parameters through one of the two
 * setParams forms, by tag or by market, before doRequest. Both forms fix the page size at 20, and
 * callers compare a page's length with PAGE_SIZE to decide whether more pages exist.
 */
package com.welvivia.mytoken.quote.worldquote;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;

public class QuoteSortRequest extends BaseRequest<Result<CoinList>> {
    public static final int PAGE_SIZE = 20;

    public QuoteSortRequest(DataCallback<Result<CoinList>> callback) {
        super(callback);
    }

    @Override
    protected Result<CoinList> parseResult(String s) {
        return gson.fromJson(s, new TypeToken<Result<CoinList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(int page, String tag, SortItem limitItem, SortItem sortItem) {
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
        requestParams.put("tag", tag);
        // sort and direction are only added together, and only when the item has a direction, so
        // an item with no direction adds neither.
        if (sortItem != null && !TextUtils.isEmpty(sortItem.direction)) {
            requestParams.put("sort", sortItem.field);
            requestParams.put("direction", sortItem.direction);
        }
        if (limitItem != null) {
            // A null limit sends no rank_limit at all.
            requestParams.put("rank_limit", limitItem.getRequestItemValue());
        }
    }

    public void setParams(int page, String marketId, String market, SortItem sortItem) {
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
        requestParams.put("market_id", marketId);
        // market is added only when non-empty, and this form never sends tag or rank_limit.
        if (!TextUtils.isEmpty(market))
            requestParams.put("market", market);
        if (sortItem != null && !TextUtils.isEmpty(sortItem.direction)) {
            requestParams.put("sort", sortItem.field);
            requestParams.put("direction", sortItem.direction);
        }

    }


    @Override
    protected String getRequestUrl() {
        return "ticker/pairlist";
    }
}
