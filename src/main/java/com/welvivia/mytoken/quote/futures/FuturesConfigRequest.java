/*
 * Fetches the futures exchange configuration with a GET to futurescontract/exchangeconfig, sending
 * no parameters of its own. It parses the JSON reply into a Result holding a list of FuturesTab,
 * which goes to the callback.
 */
package com.welvivia.mytoken.quote.futures;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FuturesTab;

import java.util.ArrayList;

public class FuturesConfigRequest extends BaseRequest<Result<ArrayList<FuturesTab>>> {
    public FuturesConfigRequest(DataCallback<Result<ArrayList<FuturesTab>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<FuturesTab>> parseResult(String jsonStr) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson builds
        // FuturesTab elements inside the list instead of untyped maps.
        return gson.fromJson(jsonStr, new TypeToken<Result<ArrayList<FuturesTab>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "futurescontract/exchangeconfig";
    }
}
