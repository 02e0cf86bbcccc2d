package com.welvivia.mytoken.quote.detail.remind;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;

/**
 * Saves the user's alert style, the config QueryRemindConfigRequest reads. Without a config id
 * the server creates one.
 */
public class AddOrUpdateRemindConfig extends BaseRequest<Result> {
    public AddOrUpdateRemindConfig(DataCallback<Result> callback) {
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
     * How often a reminder repeats: "1" once, "2" twice, "100" always.
     */
    public void setParams(String reminderType, String id) {
        putCommon(id);
        requestParams.put("reminderType", reminderType);
    }

    /**
     * The three alert switches, each "1" for on and "0" for off.
     */
    public void setParams(String shake, String voice, String repeateVoice, String id) {
        putCommon(id);
        requestParams.put("reminderTypeShake", shake);
        requestParams.put("reminderTypeVoice", voice);
        requestParams.put("reminderTypeRepeateVoice", repeateVoice);
    }

    /**
     * A null id is left out, as is the user id when no user is logged in.
     */
    private void putCommon(String id) {
        User user = User.getLoginUser();
        if (user != null) {
            requestParams.put("userId", user.userId + "");
        }
        if (id != null) {
            requestParams.put("id", id);
        }
    }

    @Override
    protected String getRequestUrl() {
        return "priceReminderConfig/addOrUpdatePriceReminderConfig";
    }
}
