/*
 * Fetches the total asset summary with a GET to the relative path asset/totalassetsummary and
 * parses the reply for the DataCallback passed to the constructor.
 */
package com.welvivia.mytoken.quote.detail;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AllAssertBean;
import com.welvivia.mytoken.model.Result;

public class TotaLassetSummaryRequest extends BaseRequest<Result<AllAssertBean>> {
    public TotaLassetSummaryRequest(DataCallback<Result<AllAssertBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<AllAssertBean> parseResult(String responseString) {
        // The anonymous TypeToken subclass keeps the generic type Result<AllAssertBean>, which
        // Gson needs in order to build the nested bean instead of a plain map.
        return gson.fromJson(responseString, new TypeToken<Result<AllAssertBean>>() {
        }.getType());
    }

    @Override
    protected String getRequestUrl() {
        return "asset/totalassetsummary";
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }
}
