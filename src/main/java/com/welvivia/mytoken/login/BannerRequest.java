/*
 * A GET request to "ad/login" whose JSON response is parsed into a Result wrapping a
 * LoginBannerBean. It does this by supplying the method, path and parser hooks of BaseRequest.
 */
package com.welvivia.mytoken.login;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.LoginBannerBean;
import com.welvivia.mytoken.model.Result;

public class BannerRequest extends BaseRequest<Result<LoginBannerBean>> {
    public BannerRequest(DataCallback<Result<LoginBannerBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<LoginBannerBean> parseResult(String res) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build the
        // nested LoginBannerBean instead of a raw map.
        return gson.fromJson(res, new TypeToken<Result<LoginBannerBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "ad/login";
    }
}
