/*
 * A GET request to "push/bindusertag" that uses raw Result and DataCallback types. Its response is
 * parsed into an untyped Result through the BaseRequest hooks.
 */
package com.welvivia.mytoken.login;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class BindUserTagRequest extends BaseRequest {
    public BindUserTagRequest(DataCallback callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String json) {
        // With a raw Result there is no element type to keep, so any data payload is left in
        // Gson's default map or list form.
        return gson.fromJson(json, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "push/bindusertag";
    }
}
