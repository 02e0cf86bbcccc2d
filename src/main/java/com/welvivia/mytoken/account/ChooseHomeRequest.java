/*
 * Describes the POST to common/indexconfig that reports the home-screen choice. setParams puts the
 * choice id under the type key of the inherited requestParams. parseResult turns the JSON reply
 * into a Result wrapping IndexConfig, which ChooseHomeActivity checks with isSuccess.
 */
package com.welvivia.mytoken.account;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.IndexConfig;
import com.welvivia.mytoken.model.Result;

public class ChooseHomeRequest extends BaseRequest<Result<IndexConfig>> {
    public ChooseHomeRequest(DataCallback<Result<IndexConfig>> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String s) {
        // The anonymous TypeToken keeps the IndexConfig type argument, so gson builds the nested
        // object as IndexConfig instead of a generic map.
        return gson.fromJson(s, new TypeToken<Result<IndexConfig>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "common/indexconfig";
    }

    public void setParams(String type) {
        requestParams.put("type", type);
    }
}
