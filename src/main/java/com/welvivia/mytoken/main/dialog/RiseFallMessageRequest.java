/*
 * Fetches the current round's display data with a GET to "activity/userpredictshow" and parses the
 * reply into Result<RiseFallBean>. No parameters are added, and the dialog reads the candy total,
 * vote percentages, prices, balance and link from the result.
 */
package com.welvivia.mytoken.main.dialog;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.RiseFallBean;

public class RiseFallMessageRequest extends BaseRequest<Result<RiseFallBean>> {

    public RiseFallMessageRequest(DataCallback<Result<RiseFallBean>> result) {
        super(result);
    }

    @Override
    protected Result<RiseFallBean> parseResult(String responseStr) {

        // The TypeToken captures Result<RiseFallBean> whole, so the nested bean type survives
        // erasure for Gson.
        return gson.fromJson(responseStr, new TypeToken<Result<RiseFallBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "activity/userpredictshow";
    }
}
