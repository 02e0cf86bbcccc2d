/*
 * Builds the GET request for one page of a coin's market list at currency/medialist and parses the
 * JSON reply with Gson into a Result of MarketList. The caller sets the query with setParams
 * before doRequest. The DataCallback given to the constructor receives the parsed result.
 */
package com.welvivia.mytoken.quote.detail.news;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.MarketList;
import com.welvivia.mytoken.model.NewsType;
import com.welvivia.mytoken.model.Result;

public class CoinMarketListRequest extends BaseRequest<Result<MarketList>> {
    /**
     * Sent as size, and also compared by the fragment against a response's length to tell a full
     * page from the last one.
     */
    public static final int PAGE_SIZE = 20;

    public CoinMarketListRequest(DataCallback<Result<MarketList>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<MarketList> parseResult(String data) {
        // The anonymous TypeToken keeps the generic type, so Gson can build the nested MarketList
        // inside Result.
        return gson.fromJson(data, new TypeToken<Result<MarketList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String comId, String marketId, NewsType newsType, int page) {
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
        // keyword, type and tag come from the tab's NewsType and are sent only when one is given.
        if (newsType != null) {
            requestParams.put("keyword", newsType.getKeyword());
            requestParams.put("type", String.valueOf(newsType.type));
            requestParams.put("tag", String.valueOf(newsType.tag));
        }
        // Ids that are null or empty are left out of the query.
        if (!TextUtils.isEmpty(marketId)) {
            requestParams.put("market_id", marketId);
        }
        if (!TextUtils.isEmpty(comId)) {
            requestParams.put("com_id", comId);
        }
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }

    @Override
    protected String getRequestUrl() {
        return "currency/medialist";
    }

}
