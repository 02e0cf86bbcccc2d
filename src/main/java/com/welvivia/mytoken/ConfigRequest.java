/*
 * Requests the app configuration with a GET to config/appconfig and maps the whole JSON body
 * straight to Result<ConfigData> with the inherited Gson instance. Unlike the ad request, it adds
 * no parameters and does no patching before parsing.
 */
package com.welvivia.mytoken;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.Result;

public class ConfigRequest extends BaseRequest<Result<ConfigData>> {

    public ConfigRequest(DataCallback<Result<ConfigData>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ConfigData> parseResult(String s) {
        // Gson throws JsonSyntaxException on a malformed body, and this method does not catch it.
        return gson.fromJson(s, new TypeToken<Result<ConfigData>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "config/appconfig";
    }
}
