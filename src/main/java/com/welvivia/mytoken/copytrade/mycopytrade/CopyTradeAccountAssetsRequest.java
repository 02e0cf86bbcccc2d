/*
 * Builds the GET request that loads the follower account assets for one API key. The caller fills
 * the key with setParams, and the base class runs the request and passes the raw reply to
 * parseResult.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.CopyTradeAccountAssetsBean;
import com.welvivia.mytoken.model.Result;

public class CopyTradeAccountAssetsRequest extends CopyTradeModuleBaseRequest<Result<CopyTradeAccountAssetsBean>> {

    public CopyTradeAccountAssetsRequest(DataCallback<Result<CopyTradeAccountAssetsBean>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<CopyTradeAccountAssetsBean> parseResult(String data) {
        // The anonymous TypeToken subclass keeps the full generic type
        // Result<CopyTradeAccountAssetsBean>, so Gson can build the nested bean rather than a raw
        // map.
        return gson.fromJson(data, new TypeToken<Result<CopyTradeAccountAssetsBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "follower/finance/assets";
    }

    /**
     * This is the only parameter sent with the request, so it must be set before doRequest.
     */
    public void setParams(String api_service_id) {
        requestParams.put("api_service_id", api_service_id);
    }
}
