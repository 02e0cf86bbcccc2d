/*
 * Builds a POST request that adds funds to an existing grid strategy order. Callers fill order_id,
 * amount and coin_symbol through setParams, and the base request sends them to the append-balance
 * path. The parsed Result is then handed to the DataCallback.
 */
package com.welvivia.mytoken.quantification.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

/**
 * 追加投入
 */
public class InseeviceAddRequest extends BaseRequest<Result> {

    public InseeviceAddRequest(DataCallback<Result> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result parseResult(String response) {
        // Parsed as a raw Result, so Gson gets no payload type; only the shared Result fields are
        // typed.
        return gson.fromJson(response, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * All three values are sent as strings exactly as given, with no checks here.
     */
    public void setParams(String order_id, String amount, String coin_symbol) {
        requestParams.put("order_id", order_id);
        requestParams.put("amount", amount);
        requestParams.put("coin_symbol", coin_symbol);
    }

    @Override
    protected String getRequestUrl() {
        return "bot/cstrategy/grid/append_balance";
    }


}
