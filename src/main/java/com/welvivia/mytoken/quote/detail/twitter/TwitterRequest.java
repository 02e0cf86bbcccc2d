/*
 * Posts to social/timelinelist for a coin's timeline and parses the reply into a Result of
 * TwitterNewsData.
 */
package com.welvivia.mytoken.quote.detail.twitter;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.TwitterNewsData;

public class TwitterRequest extends BaseRequest<Result<TwitterNewsData>> {

    public TwitterRequest(DataCallback<Result<TwitterNewsData>> callback) {
        super(callback);
    }

    @Override
    protected Result<TwitterNewsData> parseResult(String json) {
        Result<TwitterNewsData> result = gson.fromJson(json, new TypeToken<Result<TwitterNewsData>>() {
        }.getType());
        // The envelope's timestamp is copied into the data only when the result reports success.
        if (result.isSuccess(true)) {
            result.data.timestamp = result.timestamp;
        }
        return result;
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        // Sent as POST.
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "social/timelinelist";
    }

    public void setParams(String marketId, String currencyId) {
        requestParams.put("currency_id", currencyId);
        // t carries the stored time from TwitterNewsData.getLastTime; TwitterView calls
        // saveLastTime on each successful reply.
        requestParams.put("t", String.valueOf(TwitterNewsData.getLastTime()));
    }
}
