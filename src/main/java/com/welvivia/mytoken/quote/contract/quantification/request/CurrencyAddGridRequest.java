/*
 * Builds the POST request that creates a grid bot on the bcgrid path from ten string settings:
 * side, price range and step, leverage, initial assets, stop-win and stop-loss prices and a
 * trigger price. No value is checked or converted here, and the reply is parsed into a Result.
 */
package com.welvivia.mytoken.quote.contract.quantification.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class CurrencyAddGridRequest extends BaseRequest<Result> {

    public CurrencyAddGridRequest(DataCallback<Result> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result parseResult(String data) {
        return gson.fromJson(data, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * Every value is sent as the string passed, except pair, which gets a fixed prefix.
     */
    public void setParams(String pair,
                          String side,
                          String price_min,
                          String price_max,
                          String price_dx,
                          String leverage,
                          String assets_init,
                          String price_stop_win,
                          String price_stop_loss,
                          String price_trigger) {
        // The prefix is joined as text, so a pair of "BTCUSDT" goes out as "5BTCUSDT", and a null
        // pair becomes "5null".
        requestParams.put("pair", "5" + pair);
        requestParams.put("side", side);
        requestParams.put("price_min", price_min);
        requestParams.put("price_max", price_max);
        requestParams.put("price_dx", price_dx);

        requestParams.put("leverage", leverage);
        requestParams.put("assets_init", assets_init);

        requestParams.put("price_stop_win", price_stop_win);
        requestParams.put("price_stop_loss", price_stop_loss);

        requestParams.put("price_trigger", price_trigger);

    }


    @Override
    protected String getRequestUrl() {
        // Fixed path with no coin flag, unlike the stop and margin requests.
        return "bot/cstrategy/bcgrid/addGrid";
    }
}
