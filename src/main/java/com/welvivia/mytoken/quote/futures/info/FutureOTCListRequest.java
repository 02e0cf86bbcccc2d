/*
 * Requests a list of futures groups by GET and parses it into a Result wrapping a list of
 * FutureOTCListBean, the same shape FutureOTCAdapter takes. Two setters fill the query with fixed
 * values: setParams adds symbol and paging values, while setListParams sets only the exchange id.
 */
package com.welvivia.mytoken.quote.futures.info;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FutureOTCListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * @Description: 交割合约列表
 */
public class FutureOTCListRequest extends BaseRequest<Result<ArrayList<FutureOTCListBean>>> {
    public FutureOTCListRequest(DataCallback<Result<ArrayList<FutureOTCListBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<FutureOTCListBean>> parseResult(String result) {
        Type type = new TypeToken<Result<ArrayList<FutureOTCListBean>>>() {
        }.getType();
        return gson.fromJson(result, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Fixed query for one exchange and symbol, asking for page 1 with size 2.
     */
    public void setParams() {
        requestParams.put("exchange_id", "1324");
        requestParams.put("symbol", "BTC");
        requestParams.put("page", "1");
        requestParams.put("size", "2");
    }

    /**
     * Sends only the exchange id with no symbol or paging keys, unless setParams was already
     * called on the same request.
     */
    public void setListParams() {
        requestParams.put("exchange_id", "1324");
    }

    @Override
    protected String getRequestUrl() {
        return "futurescontract/futuresotclist";
    }
}
