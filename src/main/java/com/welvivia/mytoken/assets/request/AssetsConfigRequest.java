/*
 * Fetches the asset configuration with a GET to "asset/getassetconfig". BaseRequest sends it, and
 * the JSON reply is parsed into a Result wrapping AssetsConfigBean before it reaches the
 * DataCallback.
 */
package com.welvivia.mytoken.assets.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AssetsConfigBean;
import com.welvivia.mytoken.model.Result;

public class AssetsConfigRequest extends BaseRequest<Result<AssetsConfigBean>> {
    public AssetsConfigRequest(DataCallback<Result<AssetsConfigBean>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<AssetsConfigBean> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<AssetsConfigBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "asset/getassetconfig";
    }
}
