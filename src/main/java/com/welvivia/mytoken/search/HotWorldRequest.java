/*
 * Declares a GET request to "data/hotsearch" and parses its response with Gson into
 * Result<HotSearchWorld>; sending it and delivering the result to the DataCallback are left to
 * BaseRequest.
 */
package com.welvivia.mytoken.search;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.HotSearchWorld;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

public class HotWorldRequest extends BaseRequest<Result<HotSearchWorld>> {

    public HotWorldRequest(DataCallback<Result<HotSearchWorld>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<HotSearchWorld> parseResult(String dataStr) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build the
        // nested HotSearchWorld and not only a raw Result.
        Type type = new TypeToken<Result<HotSearchWorld>>() {
        }.getType();
        return gson.fromJson(dataStr, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "data/hotsearch";
    }
}
