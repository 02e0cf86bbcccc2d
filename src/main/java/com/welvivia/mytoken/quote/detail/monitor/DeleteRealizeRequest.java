/*
 * Sends a single id to data/delrealize as a GET request and parses the reply into
 * Result<UpdateNavBean>. setParam supplies the only parameter.
 */
package com.welvivia.mytoken.quote.detail.monitor;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.UpdateNavBean;

public class DeleteRealizeRequest extends BaseRequest<Result<UpdateNavBean>> {
    public DeleteRealizeRequest(DataCallback<Result<UpdateNavBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<UpdateNavBean> parseResult(String response) {
        // The TypeToken subclass keeps the UpdateNavBean type argument for Gson.
        return gson.fromJson(response, new TypeToken<Result<UpdateNavBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParam(String id) {
        requestParams.put("id", id);
    }

    @Override
    protected String getRequestUrl() {
        return "data/delrealize";
    }
}
