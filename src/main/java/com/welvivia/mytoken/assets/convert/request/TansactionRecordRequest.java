/*
 * Pages through one user's quick-exchange history for a symbol with GET requests, parsing each
 * page into a Result of TransactionRecord items.
 */
package com.welvivia.mytoken.assets.convert.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.TransactionRecord;

import java.util.ArrayList;

/**
 * Describe: 交易记录
 */
public class TansactionRecordRequest extends BaseRequest<Result<ArrayList<TransactionRecord>>> {
    /**
     * This field is public and not final, so changing it alters the pageSize of every request
     * whose setParams runs after the change.
     */
    public static int PAGE_SIZE = 20;

    public TansactionRecordRequest(DataCallback<Result<ArrayList<TransactionRecord>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ArrayList<TransactionRecord>> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<ArrayList<TransactionRecord>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Along with the user, symbol and page, every call asks for the four listed order states and
     * both limit order types as comma-separated strings, so pageIndex 2 is sent as pageIndex "2"
     * with pageSize "20".
     */
    public void setParams(String user_id, String symbol, int pageIndex) {
        requestParams.put("user_id", user_id);
        requestParams.put("symbol", symbol);
        requestParams.put("states", "FILLED,PARTIAL_FILLED,CANCELED,NEW");
        requestParams.put("pageIndex", String.valueOf(pageIndex));
        requestParams.put("pageSize", String.valueOf(PAGE_SIZE));
        requestParams.put("type", "SELL_LIMIT,BUY_LIMIT");
    }

    @Override
    protected String getRequestUrl() {
        return "bot/quickExchange/history";
    }
}
