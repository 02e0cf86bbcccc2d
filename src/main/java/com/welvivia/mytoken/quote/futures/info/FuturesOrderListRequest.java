/*
 * Fetches one contract's orders from one of two endpoints, unusual or burst, either as a numbered
 * page of fixed size or as a refresh keyed by a timestamp. Each of the four public setters stores
 * the endpoint flag and the query values together, and getRequestUrl reads that flag when the
 * request goes out, so a setter must be called before sending.
 */
package com.welvivia.mytoken.quote.futures.info;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FuturesOrderList;

public class FuturesOrderListRequest extends BaseRequest<Result<FuturesOrderList>> {
    /**
     * Sent as the size parameter; the order list screen treats a reply shorter than this as the
     * last page.
     */
    public static final int PAGE_SIZE = 20;
    private boolean isUnusual;

    public FuturesOrderListRequest(DataCallback<Result<FuturesOrderList>> callback) {
        super(callback);
    }

    @Override
    protected Result<FuturesOrderList> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<FuturesOrderList>>() {
        }.getType());
    }


    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        // The flag starts false, so a request on which no setter was called targets the burst
        // list.
        if (!isUnusual) {
            return "futurescontract/burstorderlist";
        }
        return "futurescontract/unusualorderlist";
    }


    private void setParams(boolean isUnusual, int page, String contractId) {
        this.isUnusual = isUnusual;
        requestParams.put("contract_id", contractId);
        requestParams.put("size", String.valueOf(PAGE_SIZE));
        requestParams.put("page", String.valueOf(page));
    }

    /**
     * Refresh mode sends only the contract and the ts value, with no page or size.
     */
    private void setRefreshParams(boolean isUnusual, long time, String contractId) {
        this.isUnusual = isUnusual;
        requestParams.put("contract_id", contractId);
        requestParams.put("ts", String.valueOf(time));
    }

    public void setUnusualRefresh(String contractId, long time) {
        setRefreshParams(true, time, contractId);
    }

    public void setUnusualParams(int page, String contractId) {
        setParams(true, page, contractId);
    }

    public void setBurstRefresh(String contractId, long time) {
        setRefreshParams(false, time, contractId);
    }

    public void setBurstParams(int page, String contractId) {
        setParams(false, page, contractId);
    }
}
