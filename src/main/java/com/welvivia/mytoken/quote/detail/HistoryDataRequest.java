/*
 * Requests a coin's price history with GET from currency/historyprice and parses it into
 * Result<HistoryData>. The class uses the raw BaseRequest and DataCallback types, so callers get
 * an unchecked Result.
 */
package com.welvivia.mytoken.quote.detail;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.HistoryData;
import com.welvivia.mytoken.model.Result;

public class HistoryDataRequest extends BaseRequest {
    public HistoryDataRequest(DataCallback callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<HistoryData>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "currency/historyprice";
    }

    public void setParams(String com_id) {
        // The com_id argument is sent under the key currency_id.
        requestParams.put("currency_id", com_id);
    }
}
