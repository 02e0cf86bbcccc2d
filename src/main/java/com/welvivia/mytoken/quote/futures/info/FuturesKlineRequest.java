/*
 * Builds a GET request to futurescontract/kline for one contract on one exchange, and reads the
 * JSON reply into a Result holding FuturesInfo with the inherited Gson instance; setParams should
 * run before the request is sent so both query values are present.
 */
package com.welvivia.mytoken.quote.futures.info;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FuturesInfo;

public class FuturesKlineRequest extends BaseRequest<Result<FuturesInfo>> {


    public FuturesKlineRequest(DataCallback<Result<FuturesInfo>> callback) {
        super(callback);
    }

    @Override
    protected Result<FuturesInfo> parseResult(String result) {
        // The empty anonymous TypeToken subclass keeps the full generic type Result<FuturesInfo>,
        // which erasure would otherwise lose, so Gson can build the nested data object.
        return gson.fromJson(result, new TypeToken<Result<FuturesInfo>>() {
        }.getType());
    }


    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String contractId, String exchangeId) {
        requestParams.put("contract_id", contractId);
        requestParams.put("exchange_id", exchangeId);
    }

    @Override
    protected String getRequestUrl() {
        return "futurescontract/kline";
    }

}
