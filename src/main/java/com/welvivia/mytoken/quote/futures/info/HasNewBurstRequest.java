/*
 * Asks the server whether new futures burst records exist beyond a given id, using a GET on a
 * fixed path and letting Gson map the whole reply into a Result.
 */
package com.welvivia.mytoken.quote.futures.info;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.HasNewBurst;

public class HasNewBurstRequest extends BaseRequest<Result<HasNewBurst>> {
    public HasNewBurstRequest(DataCallback<Result<HasNewBurst>> listener) {
        super(listener);
    }

    @Override
    protected Result<HasNewBurst> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a HasNewBurst
        // inside the Result instead of a raw map.
        return gson.fromJson(response, new TypeToken<Result<HasNewBurst>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String newestId) {
        // The newest id the caller already holds is sent as next_id.
        requestParams.put("next_id", newestId);
    }

    @Override
    protected String getRequestUrl() {
        return "futurescontract/ishasnewburst";
    }

}
