/*
 * Builds the GET request for common/listtab and parses the JSON reply into a Result holding a list
 * of BottomTicker entries; no query parameters are added here.
 */
package com.welvivia.mytoken.quote.coinhelper.billboard.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.BottomTicker;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class HelperBillboardTabRequest extends BaseRequest<Result<ArrayList<BottomTicker>>> {
    public HelperBillboardTabRequest(DataCallback<Result<ArrayList<BottomTicker>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ArrayList<BottomTicker>> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build the
        // nested Result and ArrayList instead of raw maps.
        return gson.fromJson(result, new TypeToken<Result<ArrayList<BottomTicker>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "common/listtab";
    }
}
