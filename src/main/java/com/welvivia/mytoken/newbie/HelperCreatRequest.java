/*
 * Sends a GET to help/creat carrying a news id and a status, and parses the reply into a Result
 * wrapping a string for the callback.
 */
package com.welvivia.mytoken.newbie;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class HelperCreatRequest extends BaseRequest<Result<String>> {
    public HelperCreatRequest(DataCallback<Result<String>> callback) {
        super(callback);
    }

    @Override
    protected Result<String> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the generic Result<String> type, which erasure
        // would otherwise lose, so Gson can build the right object.
        return gson.fromJson(response, new TypeToken<Result<String>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "help/creat";
    }

    /**
     * Both values go into the shared requestParams under the keys news_id and status.
     */
    public void setParam(String newsId, String status) {
        requestParams.put("news_id", newsId);
        requestParams.put("status", status);
    }
}
