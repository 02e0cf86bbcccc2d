/*
 * A GET request to `/defi/topdata` whose JSON Gson parses into a `Result` holding one
 * `DefiTopData`. Like `RateRequest`, it sends the subject only when one is given.
 */
package com.welvivia.mytoken.quote.defi;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.DefiTopData;
import com.welvivia.mytoken.model.Result;

public class TopDataRequest extends BaseRequest<Result<DefiTopData>> {

    /**
     * @param callback 回调
     */
    public TopDataRequest(DataCallback<Result<DefiTopData>> callback) {
        super(callback);
    }

    @Override
    protected Result<DefiTopData> parseResult(String s) {
        // The `TypeToken` keeps the generic `Result<DefiTopData>` type available for Gson at
        // runtime.
        return gson.fromJson(s, new TypeToken<Result<DefiTopData>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParam(String subject) {
        // A null or empty subject is left out of the request parameters.
        if (!TextUtils.isEmpty(subject)) {
            requestParams.put("subject", subject);
        }
    }

    @Override
    protected String getRequestUrl() {
        return "/defi/topdata";
    }
}
