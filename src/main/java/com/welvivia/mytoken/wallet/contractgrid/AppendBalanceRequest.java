/*
 * Sends a POST to the grid append_balance endpoint, adding an amount of a coin to an existing grid
 * order, and parses the reply as an untyped Result. setParams fills the inherited requestParams
 * map and must be called before the request is issued.
 */
package com.welvivia.mytoken.wallet.contractgrid;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class AppendBalanceRequest extends BaseRequest<Result> {
    public AppendBalanceRequest(DataCallback<Result> dataCallback){
        super(dataCallback);
    }
    @Override
    protected Result parseResult(String response) {
        // The raw Result type means the reply's data is not mapped to any specific model.
        return gson.fromJson(response,new TypeToken<Result>(){}.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "bot/cstrategy/grid/append_balance";
    }

    public void setParams(String order_id,String amount,String coin_symbol){
        // Values go in as strings, so the caller does any number formatting.
        requestParams.put("order_id",order_id);
        requestParams.put("amount",amount);
        requestParams.put("coin_symbol",coin_symbol);
    }
}
