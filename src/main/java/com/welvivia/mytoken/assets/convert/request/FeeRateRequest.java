/*
 * Asks for one user's quick-exchange fee rate with a POST and parses the reply into a Result of
 * FeeRateBean.
 */
package com.welvivia.mytoken.assets.convert.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.FeeRateBean;
import com.welvivia.mytoken.model.Result;

/**
 * Describe: 兑换手续费率
 */
public class FeeRateRequest extends BaseRequest<Result<FeeRateBean>> {
    public FeeRateRequest(DataCallback<Result<FeeRateBean>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<FeeRateBean> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<FeeRateBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * Only the user id varies between calls, and account_type is fixed at "0" every time, so this
     * request cannot query another account type without changing this method.
     */
    public void setParams(String userId) {
        requestParams.put("user_id", userId);
        requestParams.put("account_type", "0");
    }

    @Override
    protected String getRequestUrl() {
        return "bot/quickExchange/feeRate";
    }
}
