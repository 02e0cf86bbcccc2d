/*
 * Builds the POST request that changes the margin of a grid bot, sending grid_id and amount as
 * given and parsing the reply into a Result. As in the stop request, a flag set through the
 * three-argument setParams switches the path between bcgrid and bugrid. The flag is read only when
 * the URL is built.
 */
package com.welvivia.mytoken.quote.contract.quantification.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

/**
 * 网格调整保证金（币本位 / U本位）
 */
public class CurrecnyAdjustMarginRequest extends BaseRequest<Result> {

    private boolean isCoinContract = false;

    public CurrecnyAdjustMarginRequest(DataCallback<Result> dataCallback) {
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
            return "bot/cstrategy/bcgrid/adjustMargin";
        }
        return "bot/cstrategy/bugrid/adjustMargin";
    }

    /**
     * Leaves the flag as it was, which is false on a new instance.
     */
    public void setParams(String gird_id, String amount) {
        requestParams.put("grid_id", gird_id);
        requestParams.put("amount", amount);
    }

    public void setParams(String gird_id, String amount, boolean isCoinContract) {
        this.isCoinContract = isCoinContract;
        requestParams.put("grid_id", gird_id);
        requestParams.put("amount", amount);
    }
}
