/*
 * Asks for the trend options of one currency on one market with a GET to currency/trendoption. The
 * reply is parsed into a Result holding a list of LinePeriod.
 */
package com.welvivia.mytoken.quote.detail;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.LinePeriod;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class TrendOptionRequest extends BaseRequest<Result<ArrayList<LinePeriod>>> {
    public TrendOptionRequest(DataCallback<Result<ArrayList<LinePeriod>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<LinePeriod>> parseResult(String responseString) {
        // Gson needs the TypeToken to keep the list's element type; without it the elements come
        // back as maps rather than LinePeriod objects.
        return gson.fromJson(responseString, new TypeToken<Result<ArrayList<LinePeriod>>>() {
        }.getType());
    }

    @Override
    protected String getRequestUrl() {
        return "currency/trendoption";
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String market_id, String currency_id) {
        // The market argument is sent under the key currency_on_market_id and the currency
        // argument under currency_id.
        requestParams.put("currency_on_market_id", market_id);
        requestParams.put("currency_id", currency_id);
    }
}
