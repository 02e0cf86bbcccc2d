/*
 * Fetches the investment institutions of one currency with a GET on a relative API path and parses
 * the JSON body into a Result holding a list of MoreInstitutionsBean. Callers set the currency id
 * with setParam before calling doRequest.
 */
package com.welvivia.mytoken.quote.detail.introduction;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.MoreInstitutionsBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class MoreInstitutionsRequest extends BaseRequest<Result<ArrayList<MoreInstitutionsBean>>> {
    public MoreInstitutionsRequest(DataCallback<Result<ArrayList<MoreInstitutionsBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<MoreInstitutionsBean>> parseResult(String result) {
        // The anonymous TypeToken keeps the nested generic type, which a plain class literal would
        // lose, so Gson builds MoreInstitutionsBean items instead of maps.
        return gson.fromJson(result,
                new TypeToken<Result<ArrayList<MoreInstitutionsBean>>>() {
                }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "currency/currencyinstitutions";
    }

    public void setParam(String currency_id) {
        // The value goes into the inherited requestParams map under the key "currency_id".
        requestParams.put("currency_id", currency_id);
    }
}
