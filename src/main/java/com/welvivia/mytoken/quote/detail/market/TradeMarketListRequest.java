/*
 * Builds the POST request for one page of a coin's market list, always with a page size of 20, and
 * parses the JSON reply into Result<MarketList>.
 */
package com.welvivia.mytoken.quote.detail.market;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.MarketList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;

/**
 * @Description 交易所列表
 */
public class TradeMarketListRequest extends BaseRequest<Result<MarketList>> {
    @Override
    protected String getRequestUrl() {
        return "market/marketlist";
    }

    @Override
    protected Result<MarketList> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson fills in a MarketList
        // and not a plain map.
        return gson.fromJson(response, new TypeToken<Result<MarketList>>() {
        }.getType());
    }

    public TradeMarketListRequest(DataCallback<Result<MarketList>> callback) {
        super(callback);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams(String currency_id, int page, SortItem sortItem) {
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(20));
        // Sorting is sent only when a sort item with a non-null direction is given, and the sort
        // key is always volume_24h; the item's direction string is passed through as is.
        if (sortItem != null && sortItem.direction != null) {
            requestParams.put("sort", "volume_24h");
            requestParams.put("direction", sortItem.direction);
        }
        requestParams.put("currency_id", currency_id);
    }

    /**
     * Same as the three-argument form, but it sends no sort parameters.
     */
    public void setParams(String currency_id, int page) {
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(20));
        requestParams.put("currency_id", currency_id);
    }
}
