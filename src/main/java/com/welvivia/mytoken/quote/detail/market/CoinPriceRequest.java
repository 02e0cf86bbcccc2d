/*
 * Builds a paged GET to ticker/currencyexchangelist for one currency, filtered by anchor and
 * optionally sorted, and parses the reply into Result<CoinList> for the callback. setParams fills
 * the shared requestParams map before the base request sends it.
 */
package com.welvivia.mytoken.quote.detail.market;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;

public class CoinPriceRequest extends BaseRequest<Result<CoinList>> {
    /**
     * Sent as size with every request, whatever page is asked for.
     */
    private static final int PAGE_SIZE = 20;

    public CoinPriceRequest(DataCallback<Result<CoinList>> callback) {
        super(callback);
    }

    @Override
    protected Result<CoinList> parseResult(String rsp_data) {
        return gson.fromJson(rsp_data, new TypeToken<Result<CoinList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String currencyId, int page, SortItem sortItem,String anchor, String lastId) {
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
        requestParams.put("anchor", anchor);
        requestParams.put("currency_id", currencyId);
        // last_id is sent only when it is non-empty, so a caller without one can pass null or "".
        if (!TextUtils.isEmpty(lastId)) {
            requestParams.put("last_id", lastId);
        }

        //排序
        if (sortItem != null && !TextUtils.isEmpty(sortItem.direction)) {
            requestParams.put("sort", sortItem.field);
            requestParams.put("direction", sortItem.direction);
        }
    }

    @Override
    protected String getRequestUrl() {
        return "ticker/currencyexchangelist";
    }
}
