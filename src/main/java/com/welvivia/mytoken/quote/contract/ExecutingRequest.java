/*
 * Posts an order id to the grid run query path and parses the JSON reply into a Result that holds
 * a list of ExecutingDetail. setParams must be called before doRequest so that order_id is among
 * the request parameters.
 */
package com.welvivia.mytoken.quote.contract;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.contract.ExecutingDetail;

import java.util.List;

public class ExecutingRequest extends BaseRequest<Result<List<ExecutingDetail>>> {
    public ExecutingRequest(DataCallback<Result<List<ExecutingDetail>>> callback) {
        super(callback);
    }

    @Override
    protected Result<List<ExecutingDetail>> parseResult(String response) {
        // The anonymous TypeToken keeps the full generic type, so Gson builds ExecutingDetail
        // objects inside the list instead of generic maps.
        return gson.fromJson(response, new TypeToken<Result<List<ExecutingDetail>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "bot/cstrategy/grid/query_grid_run";
    }
    public void setParams(String orderId) {
        requestParams.put("order_id",orderId);
    }
}
