/*
 * Fetches holder data for a coin with GET from currency/holdingmoney and parses the body with Gson
 * into Result<Hodler>.
 */
package com.welvivia.mytoken.quote.detail;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Hodler;
import com.welvivia.mytoken.model.Result;

public class HoldersRequest extends BaseRequest<Result<Hodler>> {
    public HoldersRequest(DataCallback<Result<Hodler>> callback) {
        super(callback);
    }

    @Override
    protected Result<Hodler> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<Hodler>>() {
        }.getType());
    }

    /**
     * Stores the coin id under currency_id in the inherited request parameters. The URL and the
     * method do not depend on it.
     */
    public void setParams(String currencyId) {
        requestParams.put("currency_id", currencyId);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "currency/holdingmoney";
    }
}
