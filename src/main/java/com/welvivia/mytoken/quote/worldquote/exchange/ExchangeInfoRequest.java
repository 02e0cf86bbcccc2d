/*
 * Fetches one exchange's details with a GET to exchange/exchangeinfo and parses the JSON reply
 * into a Result of Market. The Gson TypeToken keeps the generic Market type for parsing. The
 * market id travels as the market_id parameter set by setParams, which the activity calls before
 * doRequest.
 */
package com.welvivia.mytoken.quote.worldquote.exchange;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.Result;

public class ExchangeInfoRequest extends BaseRequest<Result<Market>> {
    public ExchangeInfoRequest(DataCallback<Result<Market>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<Market> parseResult(String responseStr) {
        return gson.fromJson(responseStr, new TypeToken<Result<Market>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String marketId) {
        requestParams.put("market_id", marketId);
    }

    @Override
    protected String getRequestUrl() {
        return "exchange/exchangeinfo";
    }
}
