/*
 * Describes a GET request to the relative path asset/walletlist and parses the response text into
 * a Result wrapping a WalletList. The callback is passed on to BaseRequest unchanged.
 */
package com.welvivia.mytoken.coinasset.search;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.WalletList;

public class WalletListRequest extends BaseRequest<Result<WalletList>> {
    public WalletListRequest(DataCallback<Result<WalletList>> callback) {
        super(callback);
    }

    @Override
    protected Result<WalletList> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds data as a
        // WalletList rather than a plain map.
        return gson.fromJson(result, new TypeToken<Result<WalletList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "asset/walletlist";
    }
}
