/*
 * Fetches one page of asset records for an asset book in a given currency, using a GET request.
 * setParams fills the query before sending. The JSON reply is parsed into a Result that wraps an
 * AssetItemRecordList.
 */
package com.welvivia.mytoken.coinasset;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AssetItemRecordList;
import com.welvivia.mytoken.model.Result;

public class AssetListRequest extends BaseRequest<Result<AssetItemRecordList>> {

    /**
     * Each request asks for at most this many records through the size parameter.
     */
    public static final int PAGE_SIZE = 20;

    public AssetListRequest(DataCallback<Result<AssetItemRecordList>> callback) {
        super(callback);
    }

    @Override
    protected Result<AssetItemRecordList> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the nested
        // AssetItemRecordList and not raw maps.
        return gson.fromJson(result, new TypeToken<Result<AssetItemRecordList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * The page number is sent as text together with the fixed PAGE_SIZE. Calling this again
     * overwrites the same keys.
     */
    public void setParams(String bookId, String currencyId, int page) {
        requestParams.put("currency_id", currencyId);
        requestParams.put("asset_book_id", bookId);
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }

    @Override
    protected String getRequestUrl() {
        return "asset/assetlist";
    }
}
