/*
 * Switches price-reminder alarms on or off for the logged-in user by sending a GET to the alarm
 * endpoint. setParams has to run before the request is sent, and the JSON reply is parsed into a
 * plain Result for the callback.
 */
package com.welvivia.mytoken.quote.detail.remind;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;

public class ReminderAlarmRequest extends BaseRequest<Result> {
    public ReminderAlarmRequest(DataCallback<Result> callback) {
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
     * setParams needs User.getLoginUser() to return a user. The user id is turned into text by
     * joining it to an empty string.
     */
    public void setParams(String alarmEnabled) {
        requestParams.put("id", "" + User.getLoginUser().userId);
        requestParams.put("alarmEnabled", alarmEnabled);
    }

    @Override
    protected String getRequestUrl() {
        return "priceReminder/enablePriceReminderAlarm";
    }
}
