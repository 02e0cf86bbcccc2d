/*
 * Fetches the deposit address for one currency. setParams puts the symbol into requestParams, the
 * request is POSTed to userwallet/depositAddress, and Gson turns the reply into a Result holding a
 * ChargeAddress for the callback.
 */
package com.welvivia.mytoken.wallet;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.wallet.ChargeAddress;

public class ChargeAddressRequest extends BaseRequest<Result<ChargeAddress>> {
    public ChargeAddressRequest(DataCallback<Result<ChargeAddress>> callback) {
        super(callback);
    }

    @Override
    protected Result<ChargeAddress> parseResult(String response) {
        // The anonymous TypeToken keeps the ChargeAddress type argument, so Gson builds
        // ChargeAddress objects for the payload instead of generic maps.
        return gson.fromJson(response, new TypeToken<Result<ChargeAddress>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams(String symbol) {
        requestParams.put("symbol", symbol);
    }

    @Override
    protected String getRequestUrl() {
        return "userwallet/depositAddress";
    }
}
