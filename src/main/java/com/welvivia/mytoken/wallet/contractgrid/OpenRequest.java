/*
 * Builds the POST that creates a contract grid strategy. setParams copies the grid settings into
 * the inherited request parameters, and the response body is parsed with Gson into a Result for
 * the callback given at construction.
 */
package com.welvivia.mytoken.wallet.contractgrid;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class OpenRequest extends BaseRequest<Result> {

    public OpenRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String response) {
        // The anonymous TypeToken subclass hands the Result type to Gson; malformed JSON surfaces
        // as a Gson exception thrown from here.
        return gson.fromJson(response, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams(String pair, String minPrice, String maxPrice, String initAsset, String gridPrice
            , String leverage, String side, String stopProfitCoefficient, String lossRatioFactor, String dataId) {
        // The pair value is sent with "4" placed in front of whatever the caller passes.
        requestParams.put("pair", "4" + pair);
        requestParams.put("side", side);//方向
        requestParams.put("price_min", minPrice);//最低价
        requestParams.put("price_max", maxPrice);//最高价
        requestParams.put("price_dx", gridPrice);//网格价
        requestParams.put("leverage", leverage);//杠杆
        requestParams.put("assets_init", initAsset);//投入保证金
        requestParams.put("price_stop_win", stopProfitCoefficient);//止盈价
        requestParams.put("price_stop_loss", lossRatioFactor);//止损价
    }

    @Override
    protected String getRequestUrl() {
        return "bot/cstrategy/bugrid/addGrid";
    }
}
