/*
 * Fetches the chart-type list for one market with a GET to "config/trendconfig", sending com_id
 * and market_id, and hands the parsed Result to the callback given at construction.
 */
package com.welvivia.mytoken.quote.detail.chart;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ChartTypeList;
import com.welvivia.mytoken.model.Result;

public class ChartConfigRequest extends BaseRequest<Result<ChartTypeList>> {
    public ChartConfigRequest(DataCallback<Result<ChartTypeList>> callback) {
        super(callback);
    }

    @Override
    protected Result<ChartTypeList> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson fills
        // Result's nested ChartTypeList.
        return gson.fromJson(response, new TypeToken<Result<ChartTypeList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "config/trendconfig";
    }

    public void setParams(String comId, String marketId) {
        requestParams.put("com_id", comId);
        requestParams.put("market_id", marketId);
    }
}
