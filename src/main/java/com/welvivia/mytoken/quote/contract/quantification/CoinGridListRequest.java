/*
 * Lists grids filtered by status, one page at a time. The page, size and status values go into
 * requestParams as strings, and getRequestUrl returns the bcgrid or bugrid getGrid path depending
 * on isCoinContract. The POST reply is parsed into a Result holding an ArrayList of
 * CoinGridListBean.
 */
package com.welvivia.mytoken.quote.contract.quantification;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinGridListBean;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * @Description: 全部网格
 */
public class CoinGridListRequest extends BaseRequest<Result<ArrayList<CoinGridListBean>>> {
    /**
     * Defaults to false; it is set only by the four-argument setParams and read whenever
     * getRequestUrl is called.
     */
    private boolean isCoinContract;
    public CoinGridListRequest(DataCallback<Result<ArrayList<CoinGridListBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<CoinGridListBean>> parseResult(String result) {

        Type type = new TypeToken<Result<ArrayList<CoinGridListBean>>>() {
        }.getType();
        return gson.fromJson(result, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        if(isCoinContract){
            return "/bot/cstrategy/bcgrid/getGrid";
        }
        return "/bot/cstrategy/bugrid/getGrid";
    }

    /**
     * Puts the same three keys as the overload below, but leaves the endpoint choice as it was.
     */
    public void setParams(int page, int size, String status) {
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(size));
        requestParams.put("status", status);
    }

    public void setParams(int page, int size, String status,boolean isCoinContract) {
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(size));
        requestParams.put("status", status);
        this.isCoinContract = isCoinContract;
    }

}
