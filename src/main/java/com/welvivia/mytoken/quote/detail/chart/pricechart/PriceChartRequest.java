/*
 * Builds a GET request for price trend data and parses the JSON reply into a Result of
 * KlineDataList. Parameters go into requestParams through one of three setters. setIndexParams
 * also switches the endpoint from the currency trend to the market index trend.
 */
package com.welvivia.mytoken.quote.detail.chart.pricechart;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.KlineDataList;
import com.welvivia.mytoken.model.LinePeriod;
import com.welvivia.mytoken.model.Result;

public class PriceChartRequest extends BaseRequest<Result<KlineDataList>> {

    /**
     * Set only by setIndexParams and never cleared, so the index endpoint stays in use on this
     * object even if another setter is called later.
     */
    private boolean isIndex;

    public PriceChartRequest(DataCallback<Result<KlineDataList>> callback) {
        super(callback);
    }

    @Override
    protected Result<KlineDataList> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson can build the nested
        // Result.
        return gson.fromJson(response, new TypeToken<Result<KlineDataList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        if (isIndex) {
            return "marketindex/trend";
        }
        return "currency/trend";
    }

    public void setParams(String id, String countId, LinePeriod period, String chartType) {
        requestParams.put("market_id", countId);
        requestParams.put("com_id", id);
        requestParams.put("trend_anchor", chartType);
        // Without a period, the period and limit keys are left unset.
        if (period != null) {
            requestParams.put("period", period.getPeriod());
            requestParams.put("limit", period.limit);
        }
    }

    /**
     * Market, anchor, period and limit are fixed here; only the coin id varies.
     */
    public void setSelectCoinParams(String comId) {
        requestParams.put("market_id", "1303");
        requestParams.put("com_id", comId);
        requestParams.put("trend_anchor", "USD");
        requestParams.put("period", "2h");
        requestParams.put("limit", "84");
    }

    public void setIndexParams(String id, LinePeriod period, String chartType) {
        isIndex = true;
        requestParams.put("market_index_id", id);
        if (period != null) {
            requestParams.put("period", period.getPeriod());
            requestParams.put("limit", period.limit);
        }
    }

}
