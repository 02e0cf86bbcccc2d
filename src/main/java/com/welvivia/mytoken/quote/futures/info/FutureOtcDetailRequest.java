/*
 * Fetches the detail of one delivery contract by GET and parses it into a Result wrapping a
 * FutureDiffDetailBean. setParams must be called before sending so the contract, exchange and
 * symbol keys are present, and the path is fixed.
 */
package com.welvivia.mytoken.quote.futures.info;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FutureDiffDetailBean;

import java.lang.reflect.Type;

/**
 * @Description: 交割合约详情
 */
public class FutureOtcDetailRequest extends BaseRequest<Result<FutureDiffDetailBean>> {
    public FutureOtcDetailRequest(DataCallback<Result<FutureDiffDetailBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<FutureDiffDetailBean> parseResult(String result) {
        // The TypeToken carries the generic type into Gson so data becomes a FutureDiffDetailBean.
        Type type = new TypeToken<Result<FutureDiffDetailBean>>() {
        }.getType();
        return gson.fromJson(result, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Each argument is put as given, with no empty check, unlike the time argument of the K-line
     * request.
     */
    public void setParams(String contract_id, String exchange_id, String symbol) {
        requestParams.put("contract_id", contract_id);
        requestParams.put("exchange_id", exchange_id);
        requestParams.put("symbol", symbol);
    }

    @Override
    protected String getRequestUrl() {
        return "futurescontract/futuresotcdetail";
    }
}
