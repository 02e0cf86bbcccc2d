/*
 * Describes a GET call to "/activity/redenvelopes" whose reply body becomes
 * Result<RedEnvelopeBean> for the callback passed to the constructor.
 */
package com.welvivia.mytoken.main.dialog;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.RedEnvelopeBean;
import com.welvivia.mytoken.model.Result;

public class RedEnvelopeRequest extends BaseRequest<Result<RedEnvelopeBean>> {
    public RedEnvelopeRequest(DataCallback<Result<RedEnvelopeBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<RedEnvelopeBean> parseResult(String s) {
        // The TypeToken keeps the generic argument through erasure, so Gson fills a
        // RedEnvelopeBean inside the Result.
        return gson.fromJson(s, new TypeToken<Result<RedEnvelopeBean>>(){}.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "/activity/redenvelopes";
    }
}
