/*
 * Builds a POST to asset/addassetbook that carries the new book's name and uses Gson to parse the
 * JSON reply into a Result holding an AssetBook. The activity reads the new book's id from that
 * result's data. Call setParams before starting the request so that the name is in the parameters.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AssetBook;
import com.welvivia.mytoken.model.Result;

public class AssetBookAddRequest extends BaseRequest<Result<AssetBook>> {

    public AssetBookAddRequest(DataCallback<Result<AssetBook>> callback) {
        super(callback);
    }

    @Override
    protected Result<AssetBook> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<AssetBook>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "asset/addassetbook?";
    }

    public void setParams(String name) {
        requestParams.put("name", name);
    }

}
