/*
 * Requests K-line chart data for one futures contract by GET and parses the response into a Result
 * wrapping a FutureOTCKlineListBean. The caller fills the query with setParams before sending,
 * while the path and the parsing are fixed.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FutureOTCKlineListBean;

import java.lang.reflect.Type;

/**
 * @Description: 期货OTC K线图
 */
public class FutureOTCKlineListRequest extends BaseRequest<Result<FutureOTCKlineListBean>> {
    public FutureOTCKlineListRequest(DataCallback<Result<FutureOTCKlineListBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<FutureOTCKlineListBean> parseResult(String result) {
        // The TypeToken carries the full generic type into Gson, so data is parsed as a
        // FutureOTCKlineListBean.
        Type type = new TypeToken<Result<FutureOTCKlineListBean>>() {
        }.getType();
        return gson.fromJson(result, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Puts each argument into the query map under its own name as given. The exception is time,
     * which is added only when non-empty.
     */
    public void setParams(String contract_id, String market_id, String symbol, String
            anchor, String period, String time) {
        requestParams.put("contract_id", contract_id);
        requestParams.put("market_id", market_id);
        requestParams.put("symbol", symbol);
        requestParams.put("anchor", anchor);
        requestParams.put("period", period);
        // A null or empty time adds no time key at all, rather than sending an empty value.
        if (!TextUtils.isEmpty(time)) {
            requestParams.put("time", time);
        }
    }

    @Override
    protected String getRequestUrl() {
        return "futurescontract/futuresotcklinelist";
    }
}
