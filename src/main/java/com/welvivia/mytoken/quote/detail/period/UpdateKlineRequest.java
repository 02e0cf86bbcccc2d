package com.welvivia.mytoken.quote.detail.period;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

/**
 * POSTs the user's order of the K-line periods; KlinePeriodRequest answers in this order later.
 */
public class UpdateKlineRequest extends BaseRequest<Result> {
    public UpdateKlineRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * Period ids in display order, e.g. 3, 1 and 7 are sent as "3,1,7".
     */
    public void setParam(ArrayList<Integer> ids) {
        requestParams.put("ids", TextUtils.join(",", ids));
    }

    @Override
    protected String getRequestUrl() {
        return "config/updateklineperiod";
    }
}
