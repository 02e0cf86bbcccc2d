/*
 * Fetches by GET one page of strategy configurations for a symbol and parses the reply into a
 * Result wrapping a ListData of StrategyBean. Paging comes from the page and size values passed to
 * setParam.
 */
package com.welvivia.mytoken.investment.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.StrategyBean;

public class StrategyListRequest extends BaseRequest<Result<ListData<StrategyBean>>> {

    public StrategyListRequest(DataCallback<Result<ListData<StrategyBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ListData<StrategyBean>> parseResult(String json) {
        // The anonymous TypeToken preserves the nested ListData<StrategyBean> type so that Gson
        // builds StrategyBean elements.
        return gson.fromJson(json, new TypeToken<Result<ListData<StrategyBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * page and size arrive as ints and are turned into decimal strings, for example page 2 and
     * size 20 become "2" and "20"; no range check is made, so zero or negative values are sent as
     * they are.
     */
    public void setParam(String symbol, int page, int size) {
        requestParams.put("symbol", symbol);
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(size));
    }

    @Override
    protected String getRequestUrl() {
        return "strategy/strategyconfig";
    }
}
