/*
 * Sends a POST to the grid cancel_order endpoint for one order, identified by id, pair and order
 * side, and parses the reply as an untyped Result. setParams fills the inherited requestParams map
 * before the request is sent.
 */
package com.welvivia.mytoken.wallet.contractgrid;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class CancelOrderRequest extends BaseRequest<Result> {
    public CancelOrderRequest(DataCallback<Result> dataCallback){
        super(dataCallback);
    }

    @Override
    protected Result parseResult(String response) {
        return gson.fromJson(response,new TypeToken<Result>(){}.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "bot/cstrategy/grid/cancel_order";
    }

    public void setParams(String order_id,String pair,String order_side){
        requestParams.put("order_id",order_id);
        requestParams.put("pair",pair);
        // order_side is passed through as given, with no check on its value.
        requestParams.put("order_side",order_side);
    }
}
