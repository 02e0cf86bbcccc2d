/*
 * Builds a GET request to the NFT trend endpoint and parses its JSON body into a Result wrapping
 * one DeFiTrendBean; callers set the limit before sending, and the parsed result goes to the
 * DataCallback given to the constructor.
 */
package com.welvivia.mytoken.quote.nft;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.DeFiTrendBean;
import com.welvivia.mytoken.model.Result;

public class NftChartRequest extends BaseRequest<Result<DeFiTrendBean>> {

    public NftChartRequest(DataCallback<Result<DeFiTrendBean>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<DeFiTrendBean> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can fill the
        // nested bean rather than a raw map.
        return gson.fromJson(response,
                new TypeToken<Result<DeFiTrendBean>>() {
                }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }
    
    /**
     * The limit is sent as a string query value; calling again overwrites the earlier value.
     */
    public void setParam(int limit) {
        requestParams.put("limit", String.valueOf(limit));
    }

    @Override
    protected String getRequestUrl() {
        return "/nft/trend";
    }
}
