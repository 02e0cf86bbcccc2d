/*
 * Describes a GET request to the relative path "data/globalmarketindex" whose JSON body Gson
 * parses into Result<GlobalMarket>. Before the request is sent, setParams can add a modules value
 * to requestParams. A null modules leaves that parameter out.
 */
package com.welvivia.mytoken.quote.market;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.globalmarket.GlobalMarket;

public class MainStreamSyncRequest extends BaseRequest<Result<GlobalMarket>> {
    public MainStreamSyncRequest(DataCallback<Result<GlobalMarket>> callback) {
        super(callback);
    }

    @Override
    protected Result<GlobalMarket> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<GlobalMarket>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String modules) {
        // A null argument skips the put, so a value stored by an earlier setParams call stays in
        // requestParams.
        if (modules != null) {
            requestParams.put("modules", modules);
        }
    }

    @Override
    protected String getRequestUrl() {
        return "data/globalmarketindex";
    }
}
