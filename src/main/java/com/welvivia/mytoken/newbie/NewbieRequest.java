/*
 * Fetches one help article's details with a GET to help/index, sending its news_id, and hands the
 * parsed Result of NewbieDetails to the callback.
 */
package com.welvivia.mytoken.newbie;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class NewbieRequest extends BaseRequest<Result<NewbieDetails>> {
    public NewbieRequest(DataCallback<Result<NewbieDetails>> callback) {
        super(callback);
    }

    @Override
    protected Result<NewbieDetails> parseResult(String response) {
        // The anonymous TypeToken keeps the generic Result<NewbieDetails> type so Gson can build
        // the nested object.
        return gson.fromJson(response, new TypeToken<Result<NewbieDetails>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "help/index";
    }

    public void setParams(String newsId) {
        requestParams.put("news_id",newsId);
    }
}
