/*
 * Sends a GET to currency/conceptfollow for one plate and parses the reply into a raw Result with
 * no typed data. Callers can check only the fields that Result itself carries.
 */
package com.welvivia.mytoken.quote.plate.details.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class PlateFollowRequest extends BaseRequest<Result> {
    public PlateFollowRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "currency/conceptfollow";
    }

    /**
     * The plate id is sent as group_id, the same name the follow-config request uses.
     */
    public void setParam(String plateId) {
        requestParams.put("group_id", plateId);
    }
}
