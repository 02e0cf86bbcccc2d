/*
 * Fetches the futures advertisement data with a GET to the relative path ad/futurestopadvertise
 * and parses the JSON body into Result<FutureFirstModel> for the callback; setParams supplies the
 * modules value beforehand.
 */
package com.welvivia.mytoken.quote.futures;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FutureFirstModel;

public class FutureAdRequest extends BaseRequest<Result<FutureFirstModel>> {

    public FutureAdRequest(DataCallback<Result<FutureFirstModel>> callback) {
        super(callback);
    }

    @Override
    protected Result<FutureFirstModel> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the nested generic type, so Gson can build the
        // model inside Result.
        return gson.fromJson(response, new TypeToken<Result<FutureFirstModel>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "ad/futurestopadvertise";
    }

    public void setParams(String modules) {
        requestParams.put("modules", modules);
    }

}
