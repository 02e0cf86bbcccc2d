/*
 * Describes a paged GET call to "moneyholder/topList" whose response is parsed into
 * Result<CoinTenBean>. setParams builds the query from a currency, a date, paging numbers, an
 * optional sort key and direction, and an optional blockchain id.
 */
package com.welvivia.mytoken.quote.chain;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinTenBean;
import com.welvivia.mytoken.model.Result;

public class HoldCoinHundredrequest extends BaseRequest<Result<CoinTenBean>> {
    public HoldCoinHundredrequest(DataCallback<Result<CoinTenBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<CoinTenBean> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<CoinTenBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "moneyholder/topList";
    }

    /**
     * Paging ints are converted to strings. Sorting is added only when sort_key is non-null, and
     * blockchain_id only when businessCode is non-null. Example: sort_key "holder_rank" with
     * sort_type "desc" sends sort=holder_rank and no sort_type.
     */
    public void setParams(String currency_id
            , String date, int page_limit, int page_num, String sort_key, String sort_type, String businessCode) {
        requestParams.put("currency_id", currency_id);
        requestParams.put("date", date);
        requestParams.put("page_limit", String.valueOf(page_limit));
        requestParams.put("page_num", String.valueOf(page_num));
        if (sort_key != null) {
            requestParams.put("sort", sort_key);
            if (sort_type != null && !"holder_rank".equals(sort_key)) {//holder_rank不需要排序参数
                requestParams.put("sort_type", sort_type);
            }
        }
        if (businessCode != null) {
            requestParams.put("blockchain_id", businessCode);
        }
    }
}
