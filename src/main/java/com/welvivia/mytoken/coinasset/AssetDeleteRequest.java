/*
 * Deletes one asset by posting its id to asset/deleteasset and parses the reply into a raw Result.
 */
package com.welvivia.mytoken.coinasset;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.tools.Umeng;

public class AssetDeleteRequest extends BaseRequest<Result> {
    public AssetDeleteRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * Besides setting asset_id, this reports the edit with code 2 through Umeng.assetEdit. The
     * report therefore happens when parameters are set, whether or not the request is later sent
     * or succeeds.
     */
    public void setParams(String id) {
        requestParams.put("asset_id", id);
        Umeng.assetEdit(2);
    }

    @Override
    protected String getRequestUrl() {
        return "asset/deleteasset";
    }
}
