/*
 * Describes a GET request to "media/topnavigation" whose JSON reply is parsed into
 * Result<NewsTabData>. Callers set the tab_type parameter through setParams before the request is
 * started.
 */
package com.welvivia.mytoken.news;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.NewsTabData;

import java.lang.reflect.Type;

public class NewsTabRequest extends BaseRequest<Result<NewsTabData>> {

    public NewsTabRequest(DataCallback<Result<NewsTabData>> onResultCallBackListener) {
        super(onResultCallBackListener);
    }

    @Override
    protected Result<NewsTabData> parseResult(String data) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson fills the nested
        // NewsTabData rather than losing the type argument.
        Type type = new TypeToken<Result<NewsTabData>>() {
        }.getType();
        return gson.fromJson(data, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String type) {
        requestParams.put("tab_type", type);
    }

    @Override
    protected String getRequestUrl() {
        return "media/topnavigation";
    }
}
