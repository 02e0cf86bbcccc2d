/*
 * Builds the GET request for an exchange's category list and parses the JSON reply into a Result
 * of CategoryList through the shared Gson instance. The isExchange flag chooses between two
 * endpoints, and setParams fills market_id and category; the activity sets both before calling
 * doRequest.
 */
package com.welvivia.mytoken.quote.worldquote.exchange;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CategoryList;
import com.welvivia.mytoken.model.Result;

public class CategoryRequest extends BaseRequest<Result<CategoryList>> {
    /**
     * Selects the categorylistnew endpoint when true; it stays false unless set directly or
     * through the three-argument setParams.
     */
    public boolean isExchange;

    public CategoryRequest(DataCallback<Result<CategoryList>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<CategoryList> parseResult(String responseStr) {
        return gson.fromJson(responseStr, new TypeToken<Result<CategoryList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        if (isExchange) {
            return "exchange/categorylistnew";
        }
        return "exchange/categorylist";
    }

    /**
     * Leaves isExchange as it is, so the older endpoint is used unless the flag was set elsewhere;
     * isMarket true sends category market, false sends media.
     */
    public void setParams(String marketId, boolean isMarket) {
        requestParams.put("market_id", marketId);
        if (isMarket) {
            requestParams.put("category", "market");
        } else {
            requestParams.put("category", "media");
        }
    }

    public void setParams(String marketId, boolean isMarket, boolean isExchange) {
        this.isExchange = isExchange;
        requestParams.put("market_id", marketId);
        if (isMarket) {
            requestParams.put("category", "market");
        } else {
            requestParams.put("category", "media");
        }
    }
}
