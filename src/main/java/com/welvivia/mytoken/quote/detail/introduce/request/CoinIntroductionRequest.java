/*
 * Builds the GET call that fetches a coin's introduction. setParam puts the currency id into the
 * shared request parameters, getRequestUrl supplies the endpoint path, and parseResult turns the
 * response text into a Result that wraps a CoinIntroduction.
 */
package com.welvivia.mytoken.quote.detail.introduce.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.introduction.CoinIntroduction;

public class CoinIntroductionRequest extends BaseRequest<Result<CoinIntroduction>> {


    public CoinIntroductionRequest(DataCallback<Result<CoinIntroduction>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<CoinIntroduction> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
        // CoinIntroduction inside the Result rather than a plain map.
        return gson.fromJson(result, new TypeToken<Result<CoinIntroduction>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParam(String currencyId) {
        requestParams.put("currency_id", currencyId);
    }

    @Override
    protected String getRequestUrl() {
        return "currency/currencyintroductv1";
    }
}
