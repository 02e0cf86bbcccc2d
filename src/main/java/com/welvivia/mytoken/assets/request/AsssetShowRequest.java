/*
 * Requests the show state with a GET to "candy/asssetmanagement" and turns the JSON reply into a
 * Result holding a ShowStateBean. The base request hands that Result to the callback given to the
 * constructor.
 */
package com.welvivia.mytoken.assets.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.ShowStateBean;

public class AsssetShowRequest extends BaseRequest<Result<ShowStateBean>> {
    public AsssetShowRequest(DataCallback<Result<ShowStateBean>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ShowStateBean> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<ShowStateBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "candy/asssetmanagement";
    }
}
