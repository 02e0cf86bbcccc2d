/*
 * Describes the server call that returns futures liquidation data as a single Result. BaseRequest
 * sends a GET to the relative path "futurescontract/futuresorderburstopenall". It then parses the
 * response with gson and passes the result to the callback given to the constructor.
 */
package com.welvivia.mytoken.quote.futures;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FutureBurst;

public class FutureBurstRequest extends BaseRequest<Result<FutureBurst>> {

    public FutureBurstRequest(DataCallback<Result<FutureBurst>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<FutureBurst> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the full generic type Result<FutureBurst>, so
        // gson can fill the nested data field with a FutureBurst instead of a generic map.
        return gson.fromJson(response, new TypeToken<Result<FutureBurst>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "futurescontract/futuresorderburstopenall";
    }

}
