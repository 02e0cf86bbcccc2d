/*
 * Defines a GET request to the relative path "common/coinhelperindex". Gson parses its JSON body
 * into a Result that wraps a list of Helper entries, and the callback is handed to BaseRequest.
 */
package com.welvivia.mytoken.helper;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Helper;
import com.welvivia.mytoken.model.Result;

import java.util.List;

public class HelperSyncRequest extends BaseRequest<Result<List<Helper>>> {
    public HelperSyncRequest(DataCallback<Result<List<Helper>>> callback) {
        super(callback);
    }

    @Override
    protected Result<List<Helper>> parseResult(String string) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds Helper
        // objects for the list elements rather than plain maps.
        return gson.fromJson(string, new TypeToken<Result<List<Helper>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "common/coinhelperindex";
    }

}
