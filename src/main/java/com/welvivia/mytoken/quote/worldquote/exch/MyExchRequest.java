/*
 * Defines a GET request to the relative path exchange/watchlist, whose JSON response is parsed
 * with Gson into a Result holding a list of WorldQuoteSection.
 */
package com.welvivia.mytoken.quote.worldquote.exch;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.WorldQuoteSection;

import java.util.ArrayList;

public class MyExchRequest extends BaseRequest<Result<ArrayList<WorldQuoteSection>>> {

    public MyExchRequest(DataCallback<Result<ArrayList<WorldQuoteSection>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<WorldQuoteSection>> parseResult(String response) {
        // The anonymous TypeToken keeps the full generic type, so Gson builds WorldQuoteSection
        // elements rather than untyped maps.
        return gson.fromJson(response, new TypeToken<Result<ArrayList<WorldQuoteSection>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "exchange/watchlist";
    }
}
