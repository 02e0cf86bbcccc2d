/*
 * Loads the banner list with a GET to "/common/getbannerlist". The reply is parsed into a Result
 * of BannerAdBean for the callback, in the same way as the other request classes in this package.
 */
package com.welvivia.mytoken.assets.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.BannerAdBean;
import com.welvivia.mytoken.model.Result;

public class BannerAdRequest extends BaseRequest<Result<BannerAdBean>> {
    public BannerAdRequest(DataCallback<Result<BannerAdBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<BannerAdBean> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<BannerAdBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "/common/getbannerlist";
    }


}
