/*
 * Fetches the asset configuration with a GET to config/assetconfig that sets no parameters, and
 * parses the JSON reply into a Result holding an AssetConfig.
 */
package com.welvivia.mytoken.coinasset;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AssetConfig;
import com.welvivia.mytoken.model.Result;

public class AssetConfigRequest extends BaseRequest<Result<AssetConfig>> {

    public AssetConfigRequest(DataCallback<Result<AssetConfig>> callback) {
        super(callback);
    }

    @Override
    protected Result<AssetConfig> parseResult(String response) {
        // TypeToken keeps the AssetConfig type argument so that Gson fills data with that type.
        return gson.fromJson(response, new TypeToken<Result<AssetConfig>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "config/assetconfig";
    }
}
