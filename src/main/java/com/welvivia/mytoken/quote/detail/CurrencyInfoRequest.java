/*
 * Fetches coin detail from currency/currencyinfo with GET and parses it into Result<CoinDetail>.
 * Each setter writes a different set of keys into the inherited requestParams: market_id with
 * com_id, currency_id alone, currency_on_market_id, or currency_id with legal_currency. The caller
 * picks the setter that matches how the coin is identified.
 */
package com.welvivia.mytoken.quote.detail;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinDetail;
import com.welvivia.mytoken.model.Result;

public class CurrencyInfoRequest extends BaseRequest<Result<CoinDetail>> {


    public CurrencyInfoRequest(DataCallback<Result<CoinDetail>> callback) {
        super(callback);
    }

    @Override
    protected Result<CoinDetail> parseResult(String response) {

        return gson.fromJson(response, new TypeToken<Result<CoinDetail>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "currency/currencyinfo";
    }

    public void setParams(String comId, String marketId) {
        requestParams.put("market_id", marketId);
        requestParams.put("com_id", comId);
    }

    public void setParams(String currencyId) {
        requestParams.put("currency_id", currencyId);
    }

    public void setCurrencyOnMarket(String currencyOnMarketId) {
        requestParams.put("currency_on_market_id", currencyOnMarketId);
    }

    /**
     * Adds legal_currency next to currency_id, which is the same key the single-argument setParams
     * writes.
     */
    public void setCalculatorParams(String currencyId, String legalCurrency) {
        requestParams.put("currency_id", currencyId);
        requestParams.put("legal_currency", legalCurrency);
    }
}
