/*
 * Builds the POST for a page of coins, choosing the favorites endpoint or the general list from
 * the isSelf flag that each setter stores. A setter must run before the request so that
 * getRequestUrl reads the right flag. Sort, direction and market id are sent only when non-empty.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;

public class CoinListRequest extends BaseRequest<Result<CoinList>> {
    /**
     * Fixed page size, sent as "size" by both paging setters.
     */
    public static final int PAGE_SIZE = 20;
    private boolean isSelf;

    public CoinListRequest(DataCallback<Result<CoinList>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<CoinList> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<CoinList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        if (isSelf) {
            return "currency/favoritelist";
        } else {
            return "currency/currencylist";
        }
    }

    /**
     * Switches to the favorites endpoint and sends only_default_group "0". No page or size is put.
     */
    public void setSelfParams() {
        this.isSelf = true;
        requestParams.put("only_default_group", "0");
    }

    public void setParams(boolean isSelf, String marketId, int page, String sort, String direction) {
        this.isSelf = isSelf;
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
        if (!TextUtils.isEmpty(sort)) {
            requestParams.put("sort", sort);
        }
        if (!TextUtils.isEmpty(direction)) {
            requestParams.put("direction", direction);
        }
        if (!TextUtils.isEmpty(marketId)) {
            requestParams.put("market_id", marketId);
        }
    }

    /**
     * A null item leaves both the params and isSelf as they were.
     */
    public void setParams(QuoteItem item, int page) {
        if (item == null) {
            return;
        }
        this.isSelf = item.isSelf();
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
        if (!TextUtils.isEmpty(item.sort)) {
            requestParams.put("sort", item.sort);
        }
        if (!TextUtils.isEmpty(item.direction)) {
            requestParams.put("direction", item.direction);
        }
        // This runs after the direction check above, so it only fills a missing direction with
        // "desc" when isNeedUpDown is set. It never overrides a direction the item carries.
        if (TextUtils.isEmpty(item.direction) && item.isNeedUpDown) {
            requestParams.put("direction", "desc");
        }
        if (!TextUtils.isEmpty(item.marketId)) {
            requestParams.put("market_id", item.marketId);
        }
    }
}
