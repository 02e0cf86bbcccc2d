/*
 * Describes the GET request for the grouped push setting list at the relative path push/source;
 * BaseRequest runs it and passes the parsed Result to the callback.
 */
package com.welvivia.mytoken.account.setting.push;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.push.PushItemGroupList;

public class PushMainListRequest extends BaseRequest<Result<PushItemGroupList>> {

    public PushMainListRequest(DataCallback<Result<PushItemGroupList>> callback) {
        super(callback);
    }

    @Override
    protected Result<PushItemGroupList> parseResult(String jsonStr) {
        // The anonymous TypeToken keeps the generic type so Gson builds PushItemGroupList inside
        // Result.
        return gson.fromJson(jsonStr, new TypeToken<Result<PushItemGroupList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "push/source";
    }
}
