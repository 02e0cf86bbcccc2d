/*
 * Sends a POST that takes one project offline by its plan_id, appending its path to the copy-trade
 * base URL. The reply is parsed as a Result whose data stays a raw JsonElement, so no bean type is
 * needed to read it.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

/**
 * 项目下线
 */
public class OfflineLeadTradeProjectRequest extends CopyTradeModuleBaseRequest<Result<JsonElement>> {
    public OfflineLeadTradeProjectRequest(DataCallback<Result<JsonElement>> callback) {
        super(callback);
    }

    @Override
    protected Result<JsonElement> parseResult(String body) {
        // As in the list request, the TypeToken subclass keeps Result<JsonElement> for Gson
        // despite erasure.
        Type type = new TypeToken<Result<JsonElement>>() {
        }.getType();
        return gson.fromJson(body, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "master/offLinePlan";
    }

    /**
     * plan_id is stored as given; nothing here checks it for null or empty.
     */
    public void setParams(String plan_id) {
        requestParams.put("plan_id", plan_id);
    }
}
