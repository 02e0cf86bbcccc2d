/*
 * Describes a GET request to "common/getqntoken" that adds no request parameters of its own. The
 * JSON reply is parsed into Result<QiNiuToken> by parseResult, and the DataCallback given to the
 * constructor is passed on to BaseRequest.
 */
package com.welvivia.mytoken.news;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.QiNiuToken;

import java.lang.reflect.Type;

public class QiNiuTokenRequest extends BaseRequest<Result<QiNiuToken>> {


    public static final int PAGE_SIZE = 20;

    public QiNiuTokenRequest(DataCallback<Result<QiNiuToken>> onResultCallBackListener) {
        super(onResultCallBackListener);
    }

    @Override
    protected Result<QiNiuToken> parseResult(String data) {
        // The TypeToken subclass captures the full generic type, so Gson builds a QiNiuToken for
        // the data field instead of a generic map.
        Type type = new TypeToken<Result<QiNiuToken>>() {
        }.getType();
        return gson.fromJson(data, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }


    @Override
    protected String getRequestUrl() {
        return "common/getqntoken";
    }
}
