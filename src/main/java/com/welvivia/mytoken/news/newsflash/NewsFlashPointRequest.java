/*
 * POSTs one vote for a news flash. The flash id and the state go as form values, and the state is
 * sent as its decimal text, so -1 goes as "-1". The answer is parsed into a raw Result that
 * carries no typed data.
 */
package com.welvivia.mytoken.news.newsflash;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class NewsFlashPointRequest extends BaseRequest<Result> {
    public NewsFlashPointRequest(DataCallback<Result> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result parseResult(String json) {
        return gson.fromJson(json, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected String getRequestUrl() {
        return "newsflash/point";
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }


    public void setParams(String id, int state) {
        requestParams.put("id", id);
        requestParams.put("point", String.valueOf(state));
    }
}
