/*
 * Fetches the tab configuration for one futures contract as a GET to futurescontract/detailconfig,
 * with the contract_id set through setParams. The JSON response is parsed into a Result holding a
 * list of FuturesDetailTab, which FuturesDetailActivity1 uses to decide between a tabbed pager and
 * a single kline view.
 */
package com.welvivia.mytoken.quote.futures.info;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FuturesDetailTab;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FuturesDetailTabRequest extends BaseRequest<Result<ArrayList<FuturesDetailTab>>> {

    public FuturesDetailTabRequest(DataCallback<Result<ArrayList<FuturesDetailTab>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<FuturesDetailTab>> parseResult(String result) {
        // The TypeToken keeps the full generic type, so Gson builds FuturesDetailTab objects for
        // the list elements.
        Type type = new TypeToken<Result<ArrayList<FuturesDetailTab>>>() {
        }.getType();
        return gson.fromJson(result, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "futurescontract/detailconfig";
    }

    public void setParams(String contractId) {
        // The activity calls this before doRequest, with the contract id taken from its intent.
        requestParams.put("contract_id", contractId);
    }
}
