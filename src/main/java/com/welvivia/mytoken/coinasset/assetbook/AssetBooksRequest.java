/*
 * Fetches the asset book list with a GET to the asset/assetbooklist path and hands the reply to
 * the callback given at construction.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AssetBookList;
import com.welvivia.mytoken.model.Result;

public class AssetBooksRequest extends BaseRequest<Result<AssetBookList>> {

    public AssetBooksRequest(DataCallback<Result<AssetBookList>> callback) {
        super(callback);
    }

    @Override
    protected Result<AssetBookList> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the full generic type, so gson builds a Result
        // holding an AssetBookList rather than raw maps.
        return gson.fromJson(response, new TypeToken<Result<AssetBookList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "asset/assetbooklist";
    }
}
