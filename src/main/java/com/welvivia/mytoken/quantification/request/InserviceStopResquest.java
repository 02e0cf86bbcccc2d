/*
 * Stops a grid strategy order. setParams fills order_id, pair and order_side, and the request
 * POSTs them to the cancel path. The reply is parsed into a raw Result for the DataCallback.
 */
package com.welvivia.mytoken.quantification.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

/**
 * 终止策略
 */
public class InserviceStopResquest extends BaseRequest<Result> {

    public InserviceStopResquest(DataCallback<Result> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result parseResult(String response) {
        // No payload type is given to Gson, so callers can rely only on the common Result fields.
        return gson.fromJson(response, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * All three values are required by the cancel call in this shape and are passed through
     * unchanged as strings.
     */
    public void setParams(String order_id, String pair, String order_side) {
        requestParams.put("order_id", order_id);
        requestParams.put("pair", pair);
        requestParams.put("order_side", order_side);
    }

    @Override
    protected String getRequestUrl() {
        return "bot/cstrategy/grid/cancel_order";
    }


}
