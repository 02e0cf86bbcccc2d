/*
 * Requests exchange data for one coin with GET from ticker/exchangedata and parses the body
 * through Gson into Result<ExchangeDataBean>.
 */
package com.welvivia.mytoken.quote.detail;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.ExchangeDataBean;

public class ExchangeDataReqeust extends BaseRequest<Result<ExchangeDataBean>> {
    public ExchangeDataReqeust(DataCallback<Result<ExchangeDataBean>> callback) {
        super(callback);
    }


    @Override
    protected Result<ExchangeDataBean> parseResult(String response) {
        // The TypeToken subclass carries the generic type to Gson, so the nested ExchangeDataBean
        // is built with its fields.
        return gson.fromJson(response, new TypeToken<Result<ExchangeDataBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "ticker/exchangedata";
    }

    public void setParams(String id) {
        // The id is sent under the key currency_id.
        requestParams.put("currency_id", id);
    }
}
