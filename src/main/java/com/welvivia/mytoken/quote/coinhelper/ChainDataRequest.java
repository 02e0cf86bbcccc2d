/*
 * Sends a GET request to "chaindata/index" and parses the JSON reply into
 * Result<ChainDataIndexBean> with a TypeToken. setParams supplies the period and the currency id.
 */
package com.welvivia.mytoken.quote.coinhelper;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.ChainDataIndexBean;

public class ChainDataRequest extends BaseRequest<Result<ChainDataIndexBean>> {


    public ChainDataRequest(DataCallback<Result<ChainDataIndexBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<ChainDataIndexBean> parseResult(String resultStr) {
        return gson.fromJson(resultStr, new TypeToken<Result<ChainDataIndexBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Both values are put unconditionally, so null or empty strings are still placed in the
     * parameters.
     */
    public void setParams(String time,String currencyId) {
        requestParams.put("time",time);
        requestParams.put("currency_id",currencyId);
    }

    @Override
    protected String getRequestUrl() {
        return "chaindata/index";
    }
}
