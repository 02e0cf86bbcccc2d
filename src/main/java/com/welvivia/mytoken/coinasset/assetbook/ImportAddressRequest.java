/*
 * Imports a wallet address into an asset book with a POST to asset/importwalletaddress; the reply
 * is parsed as a Result carrying a string.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class ImportAddressRequest extends BaseRequest<Result<String>> {
    public ImportAddressRequest(DataCallback<Result<String>> callback) {
        super(callback);
    }

    @Override
    protected Result<String> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<String>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * Call before sending. Each argument is stored as given under the key with its own name, so
     * all three must be set for one import.
     */
    public void setParams(String address_type, String wallet_address, String asset_book_id) {
        requestParams.put("address_type", address_type);
        requestParams.put("asset_book_id", asset_book_id);
        requestParams.put("wallet_address", wallet_address);
    }

    @Override
    protected String getRequestUrl() {
        return "asset/importwalletaddress";
    }
}
