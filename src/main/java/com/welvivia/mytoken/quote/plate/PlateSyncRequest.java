/*
 * Fetches the plate group list with a GET to the relative path common/conceptindex. It parses the
 * JSON body with Gson into a Result that wraps an ArrayList of PlateGroup, for the callback passed
 * to the constructor.
 */
package com.welvivia.mytoken.quote.plate;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.PlateGroup;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class PlateSyncRequest extends BaseRequest<Result<ArrayList<PlateGroup>>> {
    public static final int PAGE_SIZE = 20;

    public PlateSyncRequest(DataCallback<Result<ArrayList<PlateGroup>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ArrayList<PlateGroup>> parseResult(String responseBody) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds PlateGroup
        // elements instead of untyped maps.
        return gson.fromJson(responseBody, new TypeToken<Result<ArrayList<PlateGroup>>>(){}.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "common/conceptindex";
    }


}
