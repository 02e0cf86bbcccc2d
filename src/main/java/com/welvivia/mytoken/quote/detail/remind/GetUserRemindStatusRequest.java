package com.welvivia.mytoken.quote.detail.remind;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;

/**
 * Whether the user's reminders are switched on, as the boolean data of the answer. It reads what
 * ReminderAlarmRequest sets.
 */
public class GetUserRemindStatusRequest extends BaseRequest<Result> {
    public GetUserRemindStatusRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<Boolean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Sent under the same key ReminderAlarmRequest uses for the user id. With no user logged in
     * the key is left out.
     */
    public void setParams() {
        User user = User.getLoginUser();
        if (user != null) {
            requestParams.put("id", user.userId + "");
        }
    }

    @Override
    protected String getRequestUrl() {
        return "priceReminder/getPriceReminderAlarm";
    }
}
