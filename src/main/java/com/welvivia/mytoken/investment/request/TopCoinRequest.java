/*
 * Fetches by GET the list of coins offered for strategies and parses the reply into a Result whose
 * payload is an ArrayList of String. No parameters are set here.
 */
package com.welvivia.mytoken.investment.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class TopCoinRequest extends BaseRequest<Result<ArrayList<String>>> {

    public TopCoinRequest(DataCallback<Result<ArrayList<String>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<String>> parseResult(String json) {
        // The concrete ArrayList type in the TypeToken makes Gson create an ArrayList for the
        // payload, which is what the callback's declared type requires.
        return gson.fromJson(json, new TypeToken<Result<ArrayList<String>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "strategy/currencylist";
    }
}
