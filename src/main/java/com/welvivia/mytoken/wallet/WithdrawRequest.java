/*
 * Sends a withdrawal to the userwallet/withdraw endpoint by POST and parses the reply into a plain
 * Result with no typed data. Callers supply the six form values through setParams before the
 * request runs.
 */
package com.welvivia.mytoken.wallet;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class  WithdrawRequest extends BaseRequest<Result> {

    public WithdrawRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "userwallet/withdraw";
    }

    /**
     * Each argument is stored in requestParams under its own name, so this must be called before
     * the request is sent.
     */
    public void setParams(String addressTo, String amount, String gCode, String symbol, String validType, String pwd) {
        requestParams.put("addressTo", addressTo);
        requestParams.put("amount", amount);
        requestParams.put("gCode", gCode);
        requestParams.put("symbol", symbol);
        requestParams.put("validType", validType);
        requestParams.put("pwd", pwd);
    }
}
