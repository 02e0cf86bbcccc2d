/*
 * Requests one page of a currency's exchange prices with a GET to ticker/currencyexchangelist and
 * parses the reply into Result<MarketList>. It uses the same path as CoinPriceRequest but sends
 * only page, size and currency_id.
 */
package com.welvivia.mytoken.quote.detail.market;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.MarketList;
import com.welvivia.mytoken.model.Result;

public class MarketPriceRequest extends BaseRequest<Result<MarketList>> {
    /**
     * MarketPriceActivity compares a reply's length with this same 20 to decide whether more pages
     * exist.
     */
    private static final int PAGE_SIZE = 20;

    public MarketPriceRequest(DataCallback<Result<MarketList>> callback) {
        super(callback);
    }

    @Override
    protected Result<MarketList> parseResult(String rsp_data) {
        return gson.fromJson(rsp_data, new TypeToken<Result<MarketList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String currencyId, int page) {
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
        requestParams.put("currency_id", currencyId);
    }

    @Override
    protected String getRequestUrl() {
        return "ticker/currencyexchangelist";
    }
}
