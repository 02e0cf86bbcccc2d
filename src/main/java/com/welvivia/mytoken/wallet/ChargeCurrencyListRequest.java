/*
 * Requests the currencies available for deposit by POST to userwallet/depositSymbolList and parses
 * the reply into a Result holding SelectSymbol.
 */
package com.welvivia.mytoken.wallet;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.wallet.SelectSymbol;

public class ChargeCurrencyListRequest extends BaseRequest<Result<SelectSymbol>> {

    public ChargeCurrencyListRequest(DataCallback<Result<SelectSymbol>> callback) {
        super(callback);
    }

    @Override
    protected Result<SelectSymbol> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<SelectSymbol>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * Paging overload; page and size are sent as strings exactly as given, e.g. "1" and "20".
     */
    public void setParams(String page, String size) {
        requestParams.put("page", page);
        requestParams.put("size", size);
    }

    /**
     * Filter overload; the name is sent under the key "symbol". Both overloads write into the same
     * requestParams, so calling both sends page, size and symbol together.
     */
    public void setParams(String name) {
        requestParams.put("symbol", name);
    }

    @Override
    protected String getRequestUrl() {
        return "userwallet/depositSymbolList";
    }
}
