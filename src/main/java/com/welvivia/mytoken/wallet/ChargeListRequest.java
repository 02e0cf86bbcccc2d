/*
 * Loads one page of deposit records for a currency. setParams fills page, a fixed size and the
 * symbol, the POST goes to userwallet/depositList, and the reply parses into a Result of
 * RechargeRecord.
 */
package com.welvivia.mytoken.wallet;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.wallet.RechargeRecord;

public class ChargeListRequest extends BaseRequest<Result<RechargeRecord>> {
    public ChargeListRequest(DataCallback<Result<RechargeRecord>> callback) {
        super(callback);
    }

    @Override
    protected Result<RechargeRecord> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<RechargeRecord>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams(String page, String symbol) {
        requestParams.put("page", page);
        // Page size is fixed at 20 here; callers choose only the page and the symbol.
        requestParams.put("size", "20");
        requestParams.put("symbol", symbol);
    }

    @Override
    protected String getRequestUrl() {
        return "userwallet/depositList";
    }
}
