/*
 * Fetches a configuration object with a GET to config/appwsconfig and parses the body into a
 * Result wrapping an AppWsConfigBean. It puts no request parameters of its own.
 */
package com.welvivia.mytoken.quote.quotelist;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.AppWsConfigBean;

public class AppWsConfigRequest extends BaseRequest<Result<AppWsConfigBean>> {

    public AppWsConfigRequest(DataCallback<Result<AppWsConfigBean>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<AppWsConfigBean> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the generic argument at run time, so Gson builds
        // the nested AppWsConfigBean rather than a raw map.
        return gson.fromJson(result, new TypeToken<Result<AppWsConfigBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "config/appwsconfig";
    }
}
