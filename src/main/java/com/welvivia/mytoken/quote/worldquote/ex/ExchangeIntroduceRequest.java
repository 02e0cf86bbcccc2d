/*
 * Describes a GET request to exchange/exchangedetailbyname that carries a market_id parameter.
 * gson turns its JSON reply into Result<ExchangeIntroduceBean> for the callback passed to the
 * constructor.
 */
package com.welvivia.mytoken.quote.worldquote.ex;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ExchangeIntroduceBean;
import com.welvivia.mytoken.model.Result;

public class ExchangeIntroduceRequest extends BaseRequest<Result<ExchangeIntroduceBean>> {

    public ExchangeIntroduceRequest(DataCallback<Result<ExchangeIntroduceBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<ExchangeIntroduceBean> parseResult(String responseString) {
        // The anonymous TypeToken keeps the generic type at runtime, so gson builds the nested
        // bean rather than plain maps.
        return gson.fromJson(responseString, new TypeToken<Result<ExchangeIntroduceBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Call this before the request is sent so that market_id is among its parameters.
     */
    public void setParams(String market_id) {
        requestParams.put("market_id", market_id);
    }

    @Override
    protected String getRequestUrl() {
        return "exchange/exchangedetailbyname";
    }
}
