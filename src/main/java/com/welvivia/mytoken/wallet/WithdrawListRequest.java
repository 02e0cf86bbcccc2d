/*
 * Sends a POST to userwallet/withdrawList and parses the JSON reply into Result<RechargeRecord>
 * through a Gson TypeToken. setParams fills in the query for one page of records before the
 * request is made.
 */
package com.welvivia.mytoken.wallet;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.wallet.RechargeRecord;

public class WithdrawListRequest extends BaseRequest<Result<RechargeRecord>> {
    public WithdrawListRequest(DataCallback<Result<RechargeRecord>> callback) {
        super(callback);
    }

    @Override
    protected Result<RechargeRecord> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<RechargeRecord>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "userwallet/withdrawList";
    }

    /**
     * page and symbol are sent exactly as given, with no USDT mapping like WalletAssetRequest has.
     * size is always "20", so every call asks for pages of twenty records.
     */
    public void setParams(String page, String symbol) {
        requestParams.put("page", page);
        requestParams.put("size", "20");
        requestParams.put("symbol", symbol);
    }
}
