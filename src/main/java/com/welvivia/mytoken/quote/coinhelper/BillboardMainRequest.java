/*
 * Fetches the billboard main page with a GET to rank/main, adding no parameters of its own. It
 * parses the JSON reply into Result<BillboardMainBean> through the inherited gson, using a
 * TypeToken so the generic data class is built with its nested type.
 */
package com.welvivia.mytoken.quote.coinhelper;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.BillboardMainBean;

import java.lang.reflect.Type;

public class BillboardMainRequest extends BaseRequest<Result<BillboardMainBean>> {

    public BillboardMainRequest(DataCallback<Result<BillboardMainBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<BillboardMainBean> parseResult(String result) {
        Type type = new TypeToken<Result<BillboardMainBean>>() {
        }.getType();
        return gson.fromJson(result, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "rank/main";
    }
}
