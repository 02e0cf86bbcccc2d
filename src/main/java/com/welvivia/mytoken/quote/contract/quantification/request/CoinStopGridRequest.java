/*
 * Builds the POST request that stops a grid bot by its grid_id and parses the reply into a Result
 * with the inherited gson. One flag picks the endpoint path. The two-argument setParams sets that
 * flag, and getRequestUrl reads it only when the URL is built, so that setParams must be called
 * before sending to reach the bcgrid path.
 */
package com.welvivia.mytoken.quote.contract.quantification.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

/**
 * 网格机器人停止（币本位 / U本位）
 */
public class CoinStopGridRequest extends BaseRequest<Result> {
    /**
     * False unless set, so the one-argument setParams gives the bugrid path.
     */
    private boolean isCoinContract = false;

    public CoinStopGridRequest(DataCallback<Result> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result parseResult(String data) {
        return gson.fromJson(data, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        if (isCoinContract) {
            return "/bot/cstrategy/bcgrid/stopGrid";
        }
        return "/bot/cstrategy/bugrid/stopGrid";
    }

    public void setParams(String grid_id) {
        requestParams.put("grid_id", grid_id);
    }

    public void setParams(String grid_id, boolean isCoinContract) {
        requestParams.put("grid_id", grid_id);
        this.isCoinContract = isCoinContract;
    }
}
