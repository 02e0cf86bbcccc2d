/*
 * Fetches the NFT summary data with a GET to /nft/topdata. Gson parses the JSON response into a
 * Result of DefiTopData, which goes to the callback given to the constructor. The request adds no
 * parameters of its own.
 */
package com.welvivia.mytoken.quote.nft;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.DefiTopData;
import com.welvivia.mytoken.model.Result;

/**
 * Nft 顶部数据
 */
public class NftTopDataRequest extends BaseRequest<Result<DefiTopData>> {

    public NftTopDataRequest(DataCallback<Result<DefiTopData>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<DefiTopData> parseResult(String response) {
        // The anonymous TypeToken keeps the generic type, so Gson builds a DefiTopData for the
        // data rather than a raw structure.
        return gson.fromJson(response, new TypeToken<Result<DefiTopData>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "/nft/topdata";
    }
}
