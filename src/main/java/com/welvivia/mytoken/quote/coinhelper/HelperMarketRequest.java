/*
 * Fetches global market index data with a GET to "common/globalmarketindex". Gson parses the
 * response into Result<HelperMarket>, using a TypeToken so the generic type survives. Call
 * setParams before sending to add the "modules" request parameter.
 */
package com.welvivia.mytoken.quote.coinhelper;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.HelperMarket;

import java.lang.reflect.Type;

public class HelperMarketRequest extends BaseRequest<Result<HelperMarket>> {

    public HelperMarketRequest(DataCallback<Result<HelperMarket>> callback) {
        super(callback);
    }

    @Override
    protected Result<HelperMarket> parseResult(String from) {
        // The anonymous TypeToken subclass captures the full generic type, which a plain class
        // literal would lose.
        Type type = new TypeToken<Result<HelperMarket>>() {
        }.getType();
        return gson.fromJson(from, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "common/globalmarketindex";
    }

    public void setParams(String modules) {
        requestParams.put("modules", modules);
    }
}
