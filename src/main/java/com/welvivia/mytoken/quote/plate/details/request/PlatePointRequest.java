/*
 * Sets up one GET call to the concept main-point endpoint and decodes its JSON reply into a Result
 * holding a PlatePointBean. The callback passes through to the base request, and setParam adds the
 * smart group id to the inherited request parameters.
 */
package com.welvivia.mytoken.quote.plate.details.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.plate.PlatePointBean;

/**
 * 板块子行情-关键点位
 * <br>
 *  - 接口path: currency/conceptmainpoint
 *  - 请求method: GET
 *  - 必要参数: smart_group_id
 */
public class PlatePointRequest extends BaseRequest<Result<PlatePointBean>> {

    public PlatePointRequest(DataCallback<Result<PlatePointBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<PlatePointBean> parseResult(String result) {
        // The TypeToken subclass carries the generic type Result<PlatePointBean> past erasure, so
        // Gson can fill the inner bean rather than leave it untyped.
        return gson.fromJson(result, new TypeToken<Result<PlatePointBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParam(String smartGroupId) {
        // The id is stored under smart_group_id exactly as passed, with no validation.
        requestParams.put("smart_group_id", smartGroupId);
    }

    @Override
    protected String getRequestUrl() {
        return "currency/conceptmainpoint";
    }
}
