/*
 * Describes a GET call to currency/currencyhelperall whose JSON body Gson turns into
 * Result<CurrencyHelperAll>. The base request supplies gson and requestParams and reports back
 * through the callback given at construction.
 */
package com.welvivia.mytoken.quote.coinhelper;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.CurrencyHelperAll;

public class CurrencyHelperAllRequest extends BaseRequest<Result<CurrencyHelperAll>> {

    public CurrencyHelperAllRequest(DataCallback<Result<CurrencyHelperAll>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<CurrencyHelperAll> parseResult(String result) {
        // The anonymous TypeToken keeps the generic type so Gson can build the nested
        // CurrencyHelperAll.
        return gson.fromJson(result, new TypeToken<Result<CurrencyHelperAll>>() {

        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Each direction setter adds one query value; call them before the request is sent, as they
     * only fill requestParams.
     */
    public void setIoParams(String io_direction) {
        requestParams.put("io_direction", io_direction);
    }

    public void setEthParams(String eth_direction) {
        requestParams.put("eth_direction", eth_direction);
    }

    @Override
    protected String getRequestUrl() {
        return "currency/currencyhelperall";
    }
}
