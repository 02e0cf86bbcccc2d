package com.welvivia.mytoken.coinasset.cost;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AssetCostSource;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.tools.Umeng;

/**
 * Adds one cost record (money put into or taken out of an asset book) by POST to asset/costadd.
 */
public class AssetRecordNewRequest extends BaseRequest<Result> {

    public AssetRecordNewRequest(DataCallback<Result> callback) {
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
     * The source decides the direction: its cost_type goes out as "type". time is in seconds and
     * currency is the legal currency the cost is given in.
     */
    public void setParams(AssetCostSource source, String cost, String time, String remark, String currency, String assetBookId) {
        requestParams.put("asset_book_id", assetBookId);
        requestParams.put("source_id", source.id);
        requestParams.put("type", String.valueOf(source.type));
        requestParams.put("cost", cost);
        requestParams.put("time", time);
        requestParams.put("remark", remark);
        requestParams.put("anchor", currency);
        Umeng.assetCostEdit(3);
    }

    @Override
    protected String getRequestUrl() {
        return "asset/costadd";
    }
}
