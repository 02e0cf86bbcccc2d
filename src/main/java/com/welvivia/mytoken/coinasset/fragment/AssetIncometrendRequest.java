/*
 * Describes the total-income-trend call: a POST to asset/assetincometrend whose JSON reply is
 * parsed with the inherited gson into a Result holding an AssetIncomeList.
 */
package com.welvivia.mytoken.coinasset.fragment;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AssetIncomeList;
import com.welvivia.mytoken.model.Result;

public class AssetIncometrendRequest extends BaseRequest<Result<AssetIncomeList>> {

    public AssetIncometrendRequest(DataCallback<Result<AssetIncomeList>> callback) {
        super(callback);
    }

    @Override
    protected Result<AssetIncomeList> parseResult(String content) {
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would lose to erasure.
        return gson.fromJson(content, new TypeToken<Result<AssetIncomeList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "asset/assetincometrend";
    }
}
