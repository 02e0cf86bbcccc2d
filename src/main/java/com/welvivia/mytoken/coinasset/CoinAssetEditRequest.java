/*
 * Sends an edit of an existing asset record as a POST to asset/editasset and parses the JSON reply
 * into a Result with Gson. Callers must fill the values through setParams before the request runs.
 * The outcome reaches the DataCallback given to the constructor.
 */
package com.welvivia.mytoken.coinasset;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.tools.Umeng;

public class CoinAssetEditRequest extends BaseRequest<Result> {

    public CoinAssetEditRequest(DataCallback<Result> callback) {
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
     * Always writes the core keys, converting type and buyTime to strings. market_id,
     * wallet_address and remark are added only when non-empty, so an empty value leaves that key
     * out of the request. Each call also logs an asset edit event through the Umeng helper.
     */
    public void setParams(String anchor, String assetId, String currencyId, String amount
            , int type, String marketId, String costPrice, long buyTime
            , String walletAddress, String remark) {
        requestParams.put("anchor", anchor);
        requestParams.put("asset_id", assetId);
        requestParams.put("currency_id", currencyId);
        requestParams.put("amount", amount);
        requestParams.put("cost_price", costPrice);
        requestParams.put("type", String.valueOf(type));
        if (!TextUtils.isEmpty(marketId)) {
            requestParams.put("market_id", marketId);
        }
        if (!TextUtils.isEmpty(walletAddress)) {
            requestParams.put("wallet_address", walletAddress);
        }
        requestParams.put("buy_time", String.valueOf(buyTime));
        if (!TextUtils.isEmpty(remark)) {
            requestParams.put("remark", remark);
        }
        Umeng.assetEdit(3);
    }

    @Override
    protected String getRequestUrl() {
        return "asset/editasset";
    }
}
