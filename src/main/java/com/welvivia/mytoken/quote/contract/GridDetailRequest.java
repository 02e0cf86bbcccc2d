/*
 * Describes the grid order detail call for BaseRequest. It is a POST to a fixed relative path with
 * one order_id parameter, and the response text is parsed by gson into Result<GridDetail>.
 */
package com.welvivia.mytoken.quote.contract;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.contract.GridDetail;

public class GridDetailRequest extends BaseRequest<Result<GridDetail>> {
    public GridDetailRequest(DataCallback<Result<GridDetail>> callback) {
        super(callback);
    }

    @Override
    protected Result<GridDetail> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the GridDetail type argument at runtime, so gson
        // builds GridDetail objects inside Result instead of generic maps.
        return gson.fromJson(response, new TypeToken<Result<GridDetail>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams(String order_id) {
        requestParams.put("order_id", order_id);
    }

    @Override
    protected String getRequestUrl() {
        return "bot/cstrategy/grid/query_order_detail";
    }
}
