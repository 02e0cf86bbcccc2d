/*
 * A GET of the relative path config/klineperiod, whose response parseResult turns into a Result
 * wrapping a list of LinePeriod.
 */
package com.welvivia.mytoken.quote.detail.period;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.LinePeriod;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

/**
 * The K-line periods offered in the chart, in the user's order (see UpdateKlineRequest).
 */
public class KlinePeriodRequest extends BaseRequest<Result<ArrayList<LinePeriod>>> {
    public KlinePeriodRequest(DataCallback<Result<ArrayList<LinePeriod>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<LinePeriod>> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds LinePeriod
        // objects inside the list instead of plain maps.
        return gson.fromJson(response, new TypeToken<Result<ArrayList<LinePeriod>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "config/klineperiod";
    }
}
