/*
 * Describes a GET request to the mediaplatform/opadminInfo endpoint whose JSON reply parseResult
 * turns into a Result wrapping AuthorStateBean; the callback is passed to BaseRequest.
 */
package com.welvivia.mytoken.news.newsflash.vm;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.media_platform.AuthorStateBean;

public class AuthorStateRequest extends BaseRequest<Result<AuthorStateBean>> {
    public AuthorStateRequest(DataCallback<Result<AuthorStateBean>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<AuthorStateBean> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the full generic type, which Gson needs to build
        // the nested bean instead of a plain map.
        return gson.fromJson(result, new TypeToken<Result<AuthorStateBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "mediaplatform/opadminInfo";
    }
}
