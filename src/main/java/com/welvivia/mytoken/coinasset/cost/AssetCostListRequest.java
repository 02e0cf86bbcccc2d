/*
 * setParams fills in the book id, the page number and the fixed page size before doRequest; Gson
 * parses the reply into a Result holding an AssetCostRecordList.
 */
package com.welvivia.mytoken.coinasset.cost;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AssetCostRecordList;
import com.welvivia.mytoken.model.Result;

/**
 * One page of an asset book's cost records, newest first, by GET from asset/costlist.
 */
public class AssetCostListRequest extends BaseRequest<Result<AssetCostRecordList>> {
    /**
     * Rows asked for per page. Callers compare a page's length with it: a full page of 20 means
     * more may follow.
     */
    public static final int PAGE_SIZE = 20;

    public AssetCostListRequest(DataCallback<Result<AssetCostRecordList>> callback) {
        super(callback);
    }

    @Override
    protected Result<AssetCostRecordList> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<AssetCostRecordList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String assetBookId, int page) {
        requestParams.put("asset_book_id", assetBookId);
        // AssetCostSetActivity counts pages from 1; the page and the size go out as strings.
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }

    @Override
    protected String getRequestUrl() {
        return "asset/costlist";
    }
}
