/*
 * Builds and parses the GET request for a page of the exchange list, either regular exchanges or
 * futures contract exchanges. A caller fills requestParams through one of the three setters, which
 * also decide the endpoint. setParams leaves the regular path, while setFutureParams and
 * setFutureRiskParams switch isFuture on so getRequestUrl returns the futures path. parseResult
 * turns the JSON body into a Result<ExchangeIndex> with Gson.
 */
package com.welvivia.mytoken.quote.exchange;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ExchangeFilterItem;
import com.welvivia.mytoken.model.ExchangeIndex;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;
import com.welvivia.mytoken.quote.worldquote.sort.SortItemType;

public class ExchangeListRequest extends BaseRequest<Result<ExchangeIndex>> {

    public static final int PAGE_SIZE = 20;
    /**
     * Set only by the futures setters and never cleared, so once it is on, this request keeps the
     * futures endpoint.
     */
    private boolean isFuture = false;

    public ExchangeListRequest(DataCallback<Result<ExchangeIndex>> callback) {
        super(callback);
    }

    @Override
    protected Result<ExchangeIndex> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<ExchangeIndex>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        if (isFuture) {
            return "futurescontract/centerlist";
        } else {
            return "exchange/centerlist";
        }
    }

    public void setParams(int page, SortItem sortItem, ExchangeFilterItem filterItem, int smartGroupId) {
        if (sortItem != null) {
            requestParams.put("sort", sortItem.field);
            if (sortItem.type == SortItemType.SORT && !TextUtils.isEmpty(sortItem.direction)) {
                requestParams.put("sort_type", sortItem.direction);
            }
        }
        if (filterItem != null) {
            requestParams.put("filter_type", filterItem.type);
            requestParams.put("filter_filed", filterItem.value);
        }
        // Always sent, even when zero; the filter keys above are sent only when filterItem is
        // given.
        requestParams.put("smart_group_id", smartGroupId + "");
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }

    public void setFutureParams(int page, SortItem sortItem) {
        isFuture = true;
        if (sortItem != null) {
            // The shared sort option volume_24h_usd is renamed to the futures volume field; other
            // fields pass through unchanged.
            requestParams.put("sort", "volume_24h_usd".equals(sortItem.field) ? "future_contract_volume_24h_usd" : sortItem.field);

            if (sortItem.type == SortItemType.SORT && !TextUtils.isEmpty(sortItem.direction)) {
                requestParams.put("sort_type", sortItem.direction);
            }
        }
        // Ranked futures exchanges are asked for with filter value "1" and a fixed page size of
        // 100 rather than PAGE_SIZE. setFutureRiskParams asks for the not_rank set instead.
        requestParams.put("filter_type", "rank");
        requestParams.put("filter_filed", "1");
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(100));
    }

    public void setFutureRiskParams(String page) {
        isFuture = true;
        requestParams.put("filter_type", "not_rank");
        requestParams.put("filter_filed", "1");
        requestParams.put("page", page);
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }
}
