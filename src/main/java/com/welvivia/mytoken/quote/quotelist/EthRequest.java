/*
 * A GET request for the relative path "ethereum/ethtwomajoronline" whose JSON body gson parses
 * into Result<EthBean>. The three overrides give BaseRequest the parsing, the method and the path,
 * and EthFragment sends it with doRequest(null).
 */
package com.welvivia.mytoken.quote.quotelist;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.EthBean;
import com.welvivia.mytoken.model.Result;

public class EthRequest extends BaseRequest<Result<EthBean>> {
    public EthRequest(DataCallback<Result<EthBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<EthBean> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so gson builds
        // data as an EthBean rather than a map.
        return gson.fromJson(result, new TypeToken<Result<EthBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "ethereum/ethtwomajoronline";
    }
}
