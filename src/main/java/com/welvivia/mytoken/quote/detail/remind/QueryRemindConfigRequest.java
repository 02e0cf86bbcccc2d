/*
 * Loads the reminder configuration for the logged-in user from
 * priceReminderConfig/queryPriceReminderConfig, and the reply is parsed into
 * Result<RemindModelBean>.
 */
package com.welvivia.mytoken.quote.detail.remind;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.remind.RemindModelBean;

public class QueryRemindConfigRequest extends BaseRequest<Result<RemindModelBean>> {
    public QueryRemindConfigRequest(DataCallback<Result<RemindModelBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<RemindModelBean> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<RemindModelBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams() {
        User user = User.getLoginUser();
        // userId is always present: the numeric id turned into text, for example 42 gives "42", or
        // "" when nobody is logged in.
        String userId = "";
        if (user != null) userId = user.userId + "";
        requestParams.put("userId", userId);
    }

    @Override
    protected String getRequestUrl() {
        return "priceReminderConfig/queryPriceReminderConfig";
    }
}
