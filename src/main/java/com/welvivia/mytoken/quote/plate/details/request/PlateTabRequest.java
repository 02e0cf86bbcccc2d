/*
 * Sets up a GET call to the concept tab-list endpoint and decodes the reply into a Result holding
 * a PlateTabBean. Unlike the other plate requests it adds no parameters of its own.
 */
package com.welvivia.mytoken.quote.plate.details.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.PlateTabBean;
import com.welvivia.mytoken.model.Result;

/**
 *<br>
 * 板块 - tab列表获取
 *<br>
 * 方法：currency/conceptgettablist
 *
 */
public class PlateTabRequest extends BaseRequest<Result<PlateTabBean>> {

    public PlateTabRequest(DataCallback<Result<PlateTabBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<PlateTabBean> parseResult(String result) {
        // Gson needs the TypeToken subclass to see the full type Result<PlateTabBean>, since a
        // plain class literal would lose the inner bean type.
        return gson.fromJson(result, new TypeToken<Result<PlateTabBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "currency/conceptgettablist";
    }
}
