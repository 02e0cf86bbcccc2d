/*
 * Builds a GET request with no parameters for "common/list" and parses the JSON reply into a
 * Result holding a list of BottomTicker entries, which BaseRequest passes to the callback given to
 * the constructor.
 */
package com.welvivia.mytoken.quote.coinhelper;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.BottomTicker;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HelperBottomTabRequest extends BaseRequest<Result<ArrayList<BottomTicker>>> {

    public HelperBottomTabRequest(DataCallback<Result<ArrayList<BottomTicker>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<BottomTicker>> parseResult(String json) {
        // Capturing the type through an anonymous TypeToken keeps the element type BottomTicker,
        // which erasure would otherwise drop, so Gson fills the list with typed objects.
        Type type = new TypeToken<Result<ArrayList<BottomTicker>>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "common/list";
    }
}
