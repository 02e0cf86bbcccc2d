/*
 * Describes a GET request to the relative path "data/hotsearchcurrency" whose JSON body Gson
 * parses into Result<HotSearchBean>. setParams adds a fixed top_navigation_id value to
 * requestParams and is called before doRequest. The callback passed in goes to BaseRequest.
 */
package com.welvivia.mytoken.quote.market;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.HotSearchBean;

public class HotSearchRequest extends BaseRequest<Result<HotSearchBean>> {
    public HotSearchRequest(DataCallback<Result<HotSearchBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<HotSearchBean> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
        // HotSearchBean inside Result rather than a plain map.
        return gson.fromJson(result, new TypeToken<Result<HotSearchBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams() {
        requestParams.put("top_navigation_id","155");
    }

    @Override
    protected String getRequestUrl() {
        return "data/hotsearchcurrency";
    }
}
