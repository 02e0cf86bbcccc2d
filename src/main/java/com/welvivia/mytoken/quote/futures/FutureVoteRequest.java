/*
 * Sends a POST to the relative path vote/click with a single voted parameter, and parses the JSON
 * reply into a Result that goes to the callback. setParams fills the only parameter this request
 * carries.
 */
package com.welvivia.mytoken.quote.futures;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class FutureVoteRequest extends BaseRequest<Result> {
    public FutureVoteRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String jsonStr) {
        return gson.fromJson(jsonStr, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "vote/click";
    }

    public void setParams(int voted) {
        // The int is sent as its decimal string, so 1 becomes "1".
        requestParams.put("voted", "" + voted);
    }
}
