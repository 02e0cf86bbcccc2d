/*
 * Requests an index's trend series from marketindex/trend with GET. setParams stores the index id,
 * period, trend anchor and limit. Gson then parses the response into a Result holding a
 * MarketIndexBean for the callback passed to the constructor.
 */
package com.welvivia.mytoken.index.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.list.market.MarketIndexBean;

public class MarketIndexRequest extends BaseRequest<Result<MarketIndexBean>> {

    public MarketIndexRequest(DataCallback<Result<MarketIndexBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<MarketIndexBean> parseResult(String responseString) {
        return gson.fromJson(responseString, new TypeToken<Result<MarketIndexBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * All four values are passed through as strings without checks. Unlike ChainTransferRequest,
     * this request adds a trend_anchor alongside the same index id, period and limit keys.
     */
    public void setParams(String market_index_id, String period, String trend_anchor, String limit) {
        requestParams.put("market_index_id", market_index_id);
        requestParams.put("period", period);
        requestParams.put("trend_anchor", trend_anchor);
        requestParams.put("limit", limit);
    }

    @Override
    protected String getRequestUrl() {
        return "marketindex/trend";
    }
}
