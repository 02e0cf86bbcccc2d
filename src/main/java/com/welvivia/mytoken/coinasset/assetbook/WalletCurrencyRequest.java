/*
 * Describes the GET request for the wallet currency list and parses its JSON body into a Result
 * holding a list of CurrencyTypeBean; the callback is handed to BaseRequest unchanged.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CurrencyTypeBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class WalletCurrencyRequest extends BaseRequest<Result<ArrayList<CurrencyTypeBean>>> {

    public WalletCurrencyRequest(DataCallback<Result<ArrayList<CurrencyTypeBean>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ArrayList<CurrencyTypeBean>> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
        // CurrencyTypeBean objects rather than plain maps; malformed JSON makes fromJson throw
        // JsonSyntaxException.
        return gson.fromJson(response, new TypeToken<Result<ArrayList<CurrencyTypeBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "asset/walletcurrencylist";
    }
}
