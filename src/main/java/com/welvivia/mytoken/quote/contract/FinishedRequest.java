/*
 * Requests one page of an order's finished records by POST and parses the JSON reply with Gson
 * into a Result wrapping a FinishedBean list. setParams fills order_id, page and size;
 * FinishedFragment calls it before doRequest.
 */
package com.welvivia.mytoken.quote.contract;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.bean.FinishedBean;

import java.util.ArrayList;

public class FinishedRequest extends BaseRequest<Result<ArrayList<FinishedBean>>> {
    /**
     * Rows per page. FinishedFragment also compares the reply length with it to decide whether
     * another page may exist.
     */
    public static final int PAGE_SIZE = 20;

    public FinishedRequest(DataCallback<Result<ArrayList<FinishedBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<FinishedBean>> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<ArrayList<FinishedBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "bot/cstrategy/grid/query_grid_runover";
    }

    public void setParams(String orderId, int page) {
        requestParams.put("order_id", orderId);
        requestParams.put("page", page + "");
        requestParams.put("size", PAGE_SIZE + "");
    }
}
