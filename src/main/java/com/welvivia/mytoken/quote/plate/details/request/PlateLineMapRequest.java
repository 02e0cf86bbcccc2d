/*
 * Sets up one GET call to the concept line-map endpoint and turns its JSON reply into a Result
 * holding a PlateLineMapBean. The DataCallback given to the constructor goes straight to the base
 * request, and setParam adds the smart group id to the inherited request parameters.
 */
package com.welvivia.mytoken.quote.plate.details.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.plate.PlateLineMapBean;

/**
 * path:
 * currency/conceptlinemap
 * <p>
 * 参数:
 * smart_group_id
 */
public class PlateLineMapRequest extends BaseRequest<Result<PlateLineMapBean>> {

    public PlateLineMapRequest(DataCallback<Result<PlateLineMapBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<PlateLineMapBean> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the full generic type Result<PlateLineMapBean>,
        // which erasure would otherwise drop, so Gson builds the nested bean.
        return gson.fromJson(result, new TypeToken<Result<PlateLineMapBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParam(String smartGroupId) {
        // The id is stored under smart_group_id as given, with no null or empty check here.
        requestParams.put("smart_group_id", smartGroupId);
    }

    @Override
    protected String getRequestUrl() {
        return "currency/conceptlinemap";
    }
}
