/*
 * Declares a GET request to the futurescontract/currencyburstcount endpoint and turns its JSON
 * reply into a Result wrapping a CurrencyBurstCountList, which BaseRequest hands to the given
 * callback.
 */
package com.welvivia.mytoken.quote.futures.info;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.CurrencyBurstCountList;

public class CurrencyBurstCountRequest extends BaseRequest<Result<CurrencyBurstCountList>> {

    public CurrencyBurstCountRequest(DataCallback<Result<CurrencyBurstCountList>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<CurrencyBurstCountList> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the nested
        // CurrencyBurstCountList instead of untyped maps.
        return gson.fromJson(result, new TypeToken<Result<CurrencyBurstCountList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        // A relative path, with no leading slash.
        return "futurescontract/currencyburstcount";
    }
}
