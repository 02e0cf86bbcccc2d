/*
 * Searches pairs within one exchange through esearch/pairSearch, and the reply becomes a list of
 * PairSearchBean.
 */
package com.welvivia.mytoken.quote.detail.remind;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.PairSearchBean;

import java.util.ArrayList;

public class PairSearchRequest extends BaseRequest<Result<ArrayList<PairSearchBean>>> {
    public PairSearchRequest(DataCallback<Result<ArrayList<PairSearchBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<PairSearchBean>> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<ArrayList<PairSearchBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String market, String pair) {
        // Both values are stored without checks, including null or empty ones, unlike
        // PairMarketQueryRequest, which skips empty values; market goes out under "exchangeId".
        requestParams.put("exchangeId", market);
        requestParams.put("queryString", pair);
    }

    @Override
    protected String getRequestUrl() {
        return "esearch/pairSearch";
    }
}
