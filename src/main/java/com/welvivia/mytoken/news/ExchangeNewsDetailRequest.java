/*
 * Builds a GET request to the media/announcementdetail endpoint for a single announcement and
 * parses the response body with Gson into a raw Result. The result is handed to the DataCallback
 * given to the constructor.
 */
package com.welvivia.mytoken.news;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class ExchangeNewsDetailRequest extends BaseRequest<Result> {

    public ExchangeNewsDetailRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * The id is stored under announcement_id in the inherited requestParams. Call this before the
     * request is sent.
     */
    public void setParams(String newsId) {
        requestParams.put("announcement_id", newsId);
    }

    @Override
    protected String getRequestUrl() {
        return "media/announcementdetail";
    }

}
