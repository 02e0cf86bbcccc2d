/*
 * Describes the GET request for the user's wallet addresses and parses its JSON body into a Result
 * holding a list of WalletAddedList groups; the callback is handed to BaseRequest unchanged.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.WalletAddedList;

import java.util.ArrayList;

public class WalletAddressListRequest extends BaseRequest<Result<ArrayList<WalletAddedList>>> {

    public WalletAddressListRequest(DataCallback<Result<ArrayList<WalletAddedList>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ArrayList<WalletAddedList>> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
        // WalletAddedList objects rather than plain maps; malformed JSON makes fromJson throw
        // JsonSyntaxException.
        return gson.fromJson(response, new TypeToken<Result<ArrayList<WalletAddedList>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "asset/walletaddresslist";
    }
}
