/*
 * Builds a GET request to common/getcode that sends an action type plus the logged-in user's
 * mobile or email, and parses the JSON reply into a Result<String>.
 */
package com.welvivia.mytoken.function.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;

public class GetCodeRequest extends BaseRequest<Result<String>> {

    public GetCodeRequest(DataCallback<Result<String>> callback) {
        super(callback);
    }

    @Override
    protected Result<String> parseResult(String jsonData) {
        return gson.fromJson(jsonData, new TypeToken<Result<String>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParam(String actionType) {
        requestParams.put("action_type", actionType);
        User user = User.getLoginUser();
        if (user != null) {
            // This is the same mapping as CancleRequest.setParams with the test written the other
            // way round: "1" selects mobile, and anything else, null included, selects email. With
            // no logged-in user, only action_type is sent.
            if ("1".equals(actionType)) {
                requestParams.put("mobile", user.mobile);
            } else {
                requestParams.put("email", user.email);
            }
        }
    }

    @Override
    protected String getRequestUrl() {
        return "common/getcode";
    }
}
