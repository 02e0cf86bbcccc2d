/*
 * Fetches repository analysis data for one ticker id with a GET request and wraps the parsed
 * AttentionBean in a Result.
 */
package com.welvivia.mytoken.quote.detail;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.AttentionBean;

public class AttentionRequest extends BaseRequest<Result<AttentionBean>> {
    private String id;

    public AttentionRequest(String id, DataCallback<Result<AttentionBean>> callback) {
        super(callback);
        this.id = id;
    }

    @Override
    protected Result<AttentionBean> parseResult(String result) {
        // The body is parsed as a bare AttentionBean, not as a Result envelope, so the wrapper is
        // built here and only its data field is set.
        Result<AttentionBean> mResult = new Result<>();
        mResult.data = gson.fromJson(result, new TypeToken<AttentionBean>() {
        }.getType());
        return mResult;
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        // The id is placed as a path segment between tickers/ and /repo_analyses.
        return "redirect-speedapi/api/v2/social/tickers/" + id + "/repo_analyses";
    }
}
