package com.welvivia.mytoken.coinasset.cost;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AssetCostRecord;
import com.welvivia.mytoken.model.AssetCostSource;
import com.welvivia.mytoken.model.Result;

/**
 * Changes an existing cost record by POST to asset/costupdate. It sends the same values as a new
 * record plus the record's id.
 */
public class AssetCostUpdateRequest extends AssetRecordNewRequest {

    public AssetCostUpdateRequest(DataCallback<Result> callback) {
        super(callback);
    }

    public void setParams(AssetCostSource source, AssetCostRecord record, String cost, String time, String remark, String currency, String assetBookId) {
        setParams(source, cost, time, remark, currency, assetBookId);
        requestParams.put("id", record.id);
    }

    @Override
    protected String getRequestUrl() {
        return "asset/costupdate";
    }
}
