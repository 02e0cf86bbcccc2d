/*
 * Builds one asset record, posts it to asset/addasset and parses the reply into a raw Result.
 * setParams maps the caller's values onto the server's field names and adds optional fields only
 * when they are given. It also reports the edit through Umeng.assetEdit.
 */
package com.welvivia.mytoken.coinasset;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.tools.Umeng;

public class AssetAddRequest extends BaseRequest<Result> {
    public AssetAddRequest(DataCallback<Result> callback) {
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
     * currencyValue is sent as type and id as market_id. id, address and trade_note are sent only
     * when non-empty.
     */
    public void setParams(boolean isInflow, String currencyName, String currencyId, String tradeValue, int currencyValue
            , String id, String buyPrice, long time,
                           String address, String trade_note) {
        requestParams.put("anchor", currencyName);
        requestParams.put("currency_id", currencyId);
        requestParams.put("amount", tradeValue);
        requestParams.put("cost_price", buyPrice);
        requestParams.put("type", String.valueOf(currencyValue));
        if (!TextUtils.isEmpty(id)) {
            requestParams.put("market_id", id);
        }
        if (!TextUtils.isEmpty(address)) {
            requestParams.put("wallet_address", address);
        }
        if (!TextUtils.isEmpty(trade_note)) {
            requestParams.put("remark", trade_note);
        }
        // transaction_type is "1" for an inflow and "2" for anything else.
        if (isInflow) {
            requestParams.put("transaction_type", "1");
        } else {
            requestParams.put("transaction_type", "2");
        }
        // A time of 0 means now, in Unix seconds; for example, 1700000000123 ms becomes
        // 1700000000. Any other value is sent unchanged.
        requestParams.put("buy_time", time == 0 ? String.valueOf(System.currentTimeMillis() / 1000) : String.valueOf(time));
        Umeng.assetEdit(3);
    }

    @Override
    protected String getRequestUrl() {
        return "asset/addasset";
    }
}
