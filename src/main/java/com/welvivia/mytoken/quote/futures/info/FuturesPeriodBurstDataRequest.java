/*
 * Builds a GET request to futurescontract/futuresperiodburstdata with a single period query value
 * and reads the JSON reply through the inherited Gson instance into a Result holding
 * FuturesPeriodBurstBean; setParams supplies the period before the request is sent.
 */
package com.welvivia.mytoken.quote.futures.info;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FuturesPeriodBurstBean;

public class FuturesPeriodBurstDataRequest extends BaseRequest<Result<FuturesPeriodBurstBean>> {


    public FuturesPeriodBurstDataRequest(DataCallback<Result<FuturesPeriodBurstBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<FuturesPeriodBurstBean> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<FuturesPeriodBurstBean>>() {
        }.getType());
    }


    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String period) {
        // The period string is sent exactly as given, with no checks or conversion.
        requestParams.put("period", period);
    }

    @Override
    protected String getRequestUrl() {
        return "futurescontract/futuresperiodburstdata";
    }

}
