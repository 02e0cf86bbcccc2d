/*
 * Describes a GET request to the relative path "common/wholenetworkhot" and parses the JSON
 * response with Gson into Result<HotSearchList>. The constructor's DataCallback goes straight to
 * BaseRequest.
 */
package com.welvivia.mytoken.search.tip;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.HotSearchList;
import com.welvivia.mytoken.model.Result;

public class HotSearchRequest extends BaseRequest<Result<HotSearchList>> {

    @Override
    protected Result<HotSearchList> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the full generic type Result<HotSearchList> at
        // runtime, which a plain class literal loses to erasure.
        return gson.fromJson(response, new TypeToken<Result<HotSearchList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "common/wholenetworkhot";
    }

    public HotSearchRequest(DataCallback<Result<HotSearchList>> callback) {
        super(callback);
    }
}
