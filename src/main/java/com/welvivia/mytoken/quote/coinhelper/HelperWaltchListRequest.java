/*
 * Fetches a coin favorites list with a GET to the common/favoritelist path and parses the response
 * body with Gson into Result<HelperCoinList>. The callback given to the constructor goes to
 * BaseRequest.
 */
package com.welvivia.mytoken.quote.coinhelper;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.HelperCoinList;

public class HelperWaltchListRequest extends BaseRequest<Result<HelperCoinList>> {

    public HelperWaltchListRequest(DataCallback<Result<HelperCoinList>> callback) {
        super(callback);
    }

    @Override
    protected Result<HelperCoinList> parseResult(String data) {
        // The anonymous TypeToken subclass keeps the full generic type. This lets Gson build the
        // nested HelperCoinList inside Result, which a plain class literal could not express.
        return gson.fromJson(data, new TypeToken<Result<HelperCoinList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        // Relative path with no query parameters.
        return "common/favoritelist";
    }
}
