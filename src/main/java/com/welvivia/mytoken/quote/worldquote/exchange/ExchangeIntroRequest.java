/*
 * Fetches one exchange's details with a GET request and parses the JSON reply into a Result
 * holding a MarketInfo, which goes to the callback passed to the constructor.
 */
package com.welvivia.mytoken.quote.worldquote.exchange;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.MarketInfo;
import com.welvivia.mytoken.model.Result;

public class ExchangeIntroRequest extends BaseRequest<Result<MarketInfo>> {

    public ExchangeIntroRequest(DataCallback<Result<MarketInfo>> callback) {
        super(callback);
    }

    @Override
    protected Result<MarketInfo> parseResult(String result) {
        // The empty anonymous TypeToken keeps the full generic type Result<MarketInfo>, so Gson
        // can build the nested MarketInfo.
        return gson.fromJson(result, new TypeToken<Result<MarketInfo>>() {
        }.getType());
    }

    @Override
    protected String getRequestUrl() {
        return "exchange/exchangedetailbyname";
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String market_id) {
        // The id is stored under the market_id key, overwriting any earlier value.
        requestParams.put("market_id", market_id);
    }
}
