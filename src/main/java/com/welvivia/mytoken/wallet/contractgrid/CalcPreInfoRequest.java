/*
 * Sends a POST to the calGridForcePrice endpoint with a proposed grid's pair, side, price range,
 * step, leverage and initial assets. The reply is parsed into Result<CalPreInfoBean>. setParams
 * fills the inherited requestParams map and must run before the request is sent.
 */
package com.welvivia.mytoken.wallet.contractgrid;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.wallet.CalPreInfoBean;

public class CalcPreInfoRequest extends BaseRequest<Result<CalPreInfoBean>> {
    public CalcPreInfoRequest(DataCallback<Result<CalPreInfoBean>> dataCallback){
        super(dataCallback);
    }

    @Override
    protected Result<CalPreInfoBean> parseResult(String response) {
        return gson.fromJson(response,new TypeToken<Result<CalPreInfoBean>>(){}.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "bot/cstrategy/bugrid/calGridForcePrice";
    }

    /**
     * Only seven of the ten arguments are added to the map: free_rate, maintain_rate and taker_fee
     * are not sent.
     */
    public void setParams(String pair,String price_min,String price_max,String assets_init,
                          String price_dx,String leverage,String side,
                          String free_rate,String maintain_rate,String taker_fee){
        // Adds a "4" in front of the pair, so "BTC_USDT" is sent as "4BTC_USDT". This is the same
        // leading "4" that AddBondDialog strips for display.
        requestParams.put("pair","4"+pair);
        requestParams.put("side",side);
        requestParams.put("price_min",price_min);
        requestParams.put("price_max",price_max);
        requestParams.put("price_dx",price_dx);
        requestParams.put("leverage",leverage);
        requestParams.put("assets_init",assets_init);
    }
}
