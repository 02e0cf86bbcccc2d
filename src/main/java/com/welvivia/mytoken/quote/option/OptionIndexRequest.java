/*
 * Describes the GET call to "option/index" for a single market. setParams puts the market id under
 * "market_id" in requestParams. parseResult turns the response body into
 * Result<ArrayList<OptionIndexBean>> with Gson for the DataCallback given to the constructor.
 */
package com.welvivia.mytoken.quote.option;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.OptionIndexBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class OptionIndexRequest extends BaseRequest<Result<ArrayList<OptionIndexBean>>> {

    public OptionIndexRequest(DataCallback<Result<ArrayList<OptionIndexBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<OptionIndexBean>> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
        // OptionIndexBean elements and not untyped maps.
        return gson.fromJson(result, new TypeToken<Result<ArrayList<OptionIndexBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * This must be called before doRequest. A null id is passed into requestParams as it is.
     */
    public void setParams(String id) {
        requestParams.put("market_id", id);
    }

    @Override
    protected String getRequestUrl() {
        return "option/index";
    }

}
