/*
 * Marks price reminders as sent by issuing a GET with a single ids parameter. The JSON reply is
 * parsed into a plain Result for the callback.
 */
package com.welvivia.mytoken.quote.detail.remind;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class UpdateSendRequest extends BaseRequest {
    public UpdateSendRequest(DataCallback callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * The ids string is sent exactly as given, so the caller decides how several ids are joined.
     */
    public void setParams(String ids) {
        requestParams.put("ids", ids);
    }

    @Override
    protected String getRequestUrl() {
        return "priceReminder/updateIsSend";
    }
}
