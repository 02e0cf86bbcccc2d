/*
 * Fetches one grid's details as a POST request. The reply JSON is parsed into a Result wrapping
 * one CoinGridListBean. The isCoinContract flag decides which of two endpoint paths getRequestUrl
 * returns, so it has to be set through the two-argument setParams before the URL is read.
 */
package com.welvivia.mytoken.quote.contract.quantification;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinGridListBean;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

/**
 * @Description: 网格详情接口
 */
public class CoinGridDetilsRequest extends BaseRequest<Result<CoinGridListBean>> {
    /**
     * Stays false unless the two-argument setParams sets it, so the one-argument overload targets
     * the bugrid path on a fresh instance.
     */
    private boolean isCoinContract;
    public CoinGridDetilsRequest(DataCallback<Result<CoinGridListBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<CoinGridListBean> parseResult(String result) {

        // The anonymous TypeToken subclass keeps the full generic type, which gson needs to build
        // the nested bean inside Result.
        Type type = new TypeToken<Result<CoinGridListBean>>() {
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
            return "bot/cstrategy/bcgrid/getGridOne";
        }
        return "/bot/cstrategy/bugrid/getGridOne";
    }

    public void setParams(String grid_id) {
        requestParams.put("grid_id", grid_id);
    }
    public void setParams(String grid_id,boolean isCoinContract) {
        requestParams.put("grid_id", grid_id);
        this.isCoinContract = isCoinContract;
    }

}
