/*
 * Fetches the anchor category list for one currency with a GET to currency/anchorcategorylist and
 * hands the parsed Result<CoinTabList> to the callback given at construction. setParams must run
 * before the request is sent so that currency_id is in the query.
 */
package com.welvivia.mytoken.quote.detail.market;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.CoinTabList;

public class AnchorCategoryListRequest extends BaseRequest<Result<CoinTabList>> {
    public AnchorCategoryListRequest(DataCallback<Result<CoinTabList>> callback) {
        super(callback);
    }

    @Override
    protected Result<CoinTabList> parseResult(String rsp_data) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson fills data as a
        // CoinTabList.
        return gson.fromJson(rsp_data, new TypeToken<Result<CoinTabList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String currencyId) {
        requestParams.put("currency_id", currencyId);
    }

    @Override
    protected String getRequestUrl() {
        return "currency/anchorcategorylist";
    }
}
