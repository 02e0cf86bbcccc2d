/*
 * Fetches the description of one plate group by GET to currency/conceptdesc. parseResult reads the
 * JSON into Result<PlateDescBean>, and the anonymous TypeToken keeps the generic argument that
 * erasure would drop.
 */
package com.welvivia.mytoken.quote.plate.details.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.plate.PlateDescBean;

public class PlateDescRequest extends BaseRequest<Result<PlateDescBean>> {

    public PlateDescRequest(DataCallback<Result<PlateDescBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<PlateDescBean> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<PlateDescBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "currency/conceptdesc";
    }

    /**
     * The group id is the only parameter this request sets.
     */
    public void setParam(String smartGroupId) {
        requestParams.put("smart_group_id", smartGroupId);
    }

}
