/*
 * Pages through the coins of one plate group by GET to currency/conceptcurrencylistv1, twenty per
 * page, and parses the result into Result<CoinList>. The two setParam overloads build different
 * parameter sets: one with optional sorting, the other with group_type 5 and no_rank 1.
 */
package com.welvivia.mytoken.quote.plate.details.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;

public class PlateCoinListRequest extends BaseRequest<Result<CoinList>> {

    public PlateCoinListRequest(DataCallback<Result<CoinList>> callback) {
        super(callback);
    }

    @Override
    protected Result<CoinList> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<CoinList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "currency/conceptcurrencylistv1";
    }

    public void setParam(String smartGroupId, int page, String sortType, String sortBy) {
        this.requestParams.put("page", String.valueOf(page));
        requestParams.put("size", "20");
        requestParams.put("smart_group_id", smartGroupId);
        // Sorting is sent only when both sortType and sortBy are non-empty; otherwise neither sort
        // nor direction is added.
        if (!TextUtils.isEmpty(sortType) && !TextUtils.isEmpty(sortBy)) {
            // Only percent_change_utc0 is rewritten: when getRateSetting() returns 0 it becomes
            // percent_change_utc8, and any other setting keeps it as is. Every other sortType
            // passes through unchanged.
            requestParams.put("sort", "percent_change_utc0".equals(sortType) ? SettingHelper.getRateSetting() == 0 ?
                    "percent_change_utc8" : sortType : sortType);
            this.requestParams.put("direction", sortBy);
        }
    }

    /**
     * Adds group_type 5 and no_rank 1 to the same paging and group fields, with no sort.
     */
    public void setParam(String smartGroupId, int page, String style) {
        this.requestParams.put("group_type", "5");
        this.requestParams.put("page", String.valueOf(page));
        requestParams.put("size", "20");
        requestParams.put("smart_group_id", smartGroupId);
        this.requestParams.put("no_rank", "1");
    }
}
