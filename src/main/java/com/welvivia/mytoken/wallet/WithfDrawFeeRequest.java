/*
 * Requests the withdrawal fee for one coin symbol from userwallet/withdrawFee by POST and parses
 * the reply as a Result carrying WithdrawFee data. Call setParams with the symbol before sending.
 */
package com.welvivia.mytoken.wallet;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.wallet.WithdrawFee;

public class WithfDrawFeeRequest extends BaseRequest<Result<WithdrawFee>> {
    public WithfDrawFeeRequest(DataCallback<Result<WithdrawFee>> callback) {
        super(callback);
    }

    @Override
    protected Result<WithdrawFee> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the generic WithdrawFee argument so Gson can
        // build the nested data type.
        return gson.fromJson(result, new TypeToken<Result<WithdrawFee>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "userwallet/withdrawFee";
    }

    public void setParams(String symbol) {
        requestParams.put("symbol", symbol);
    }
}
