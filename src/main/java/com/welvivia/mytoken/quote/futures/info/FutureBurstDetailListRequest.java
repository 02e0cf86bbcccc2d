/*
 * Requests one page of liquidation records from futurescontract/futuresburstdetaillist and parses
 * the reply into a Result holding an ArrayList of FutureBurstDetailBean for the callback.
 * setParams should be called before the request is sent so that the page and size parameters go
 * with it.
 */
package com.welvivia.mytoken.quote.futures.info;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FutureBurstDetailBean;

import java.util.ArrayList;

/**
 * 爆仓列表
 */
public class FutureBurstDetailListRequest extends BaseRequest<Result<ArrayList<FutureBurstDetailBean>>> {

    public FutureBurstDetailListRequest(DataCallback<Result<ArrayList<FutureBurstDetailBean>>> dataCallback) {
        super(dataCallback);
    }

    public void setParams(String page){
        requestParams.put("page",page);
        // The page size is fixed at 20, and calling setParams again replaces the page parameter.
        requestParams.put("size","20");
    }

    @Override
    protected Result<ArrayList<FutureBurstDetailBean>> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<ArrayList<FutureBurstDetailBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "futurescontract/futuresburstdetaillist";
    }
}
