/*
 * Builds a GET request for the relative path "common/currencylist" that carries one "key"
 * parameter, and turns the JSON reply into a Result wrapping a BottomHelper, which BaseRequest
 * passes to the callback given at construction.
 */
package com.welvivia.mytoken.quote.coinhelper;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.BottomHelper;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

public class HelperBottomItemRequest extends BaseRequest<Result<BottomHelper>> {


    public HelperBottomItemRequest(DataCallback<Result<BottomHelper>> callback) {
        super(callback);
    }

    @Override
    protected Result<BottomHelper> parseResult(String json) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
        // BottomHelper inside the Result instead of an untyped map.
        Type type = new TypeToken<Result<BottomHelper>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "common/currencylist";
    }

    public void setParams(String key) {
        // Stores the value under "key" in the inherited parameter map; a second call overwrites
        // the first.
        requestParams.put("key", key);
    }
}
