/*
 * Describes a POST call that sends grid settings to a force-price calculation endpoint and parses
 * the JSON reply into a Result wrapping CalCurrencyGridForcePriceBean. The body parameters exist
 * only once setParams has filled requestParams, which is inherited from BaseRequest.
 */
package com.welvivia.mytoken.quote.contract;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.assets.CalCurrencyGridForcePriceBean;

public class CalGridForcePriceRequest extends BaseRequest<Result<CalCurrencyGridForcePriceBean>> {
    public CalGridForcePriceRequest(DataCallback<Result<CalCurrencyGridForcePriceBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<CalCurrencyGridForcePriceBean> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<CalCurrencyGridForcePriceBean>>(){}.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * All values go as strings without checks. The symbol is sent with the literal "5" in front,
     * so "abc" goes out as "5abc". The orderCash argument is sent under the key leverage, and
     * radio is sent under assets_init.
     */
    public void setParams(String symbol, String side, String minPrice, String maxPrice,
                          String gridSpacing, String orderCash, String radio){
        requestParams.put("pair", "5"+symbol);
        requestParams.put("side", side);
        requestParams.put("price_min", minPrice);
        requestParams.put("price_max", maxPrice);
        requestParams.put("price_dx", gridSpacing);
        requestParams.put("leverage", orderCash);
        requestParams.put("assets_init", radio);
    }

    @Override
    protected String getRequestUrl() {
        return "bot/cstrategy/bcgrid/calGridForcePrice";
    }
}
