/*
 * Describes a GET call to "moneyholder/flowtop10" returning a list of HoldCoinBean inside Result.
 * setParams sends currency and date, plus the blockchain id only when one is given.
 */
package com.welvivia.mytoken.quote.chain;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.HoldCoinBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

/**
 * 机构大额动向
 */
public class HoldCoinTenRequest extends BaseRequest<Result<ArrayList<HoldCoinBean>>> {
    public HoldCoinTenRequest(DataCallback<Result<ArrayList<HoldCoinBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<HoldCoinBean>> parseResult(String response) {
        // TypeToken keeps the nested ArrayList<HoldCoinBean> type for Gson.
        return gson.fromJson(response, new TypeToken<Result<ArrayList<HoldCoinBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "moneyholder/flowtop10";
    }

    /**
     * blockchain_id is omitted entirely when businessCode is null, rather than sent empty.
     */
    public void setParams(String currency_id, String date, String businessCode) {
        requestParams.put("currency_id", currency_id);
        requestParams.put("date", date);
        if (businessCode != null) {
            requestParams.put("blockchain_id", businessCode);
        }
    }
}
