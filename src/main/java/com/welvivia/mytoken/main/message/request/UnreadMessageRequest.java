/*
 * Asks messagecenter/usernotice with GET for the user's unread message data and decodes the JSON
 * into a Result of UnReadMessage. It defines no setParam, so it adds no request parameters of its
 * own and needs only a callback.
 */
package com.welvivia.mytoken.main.message.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.message.UnReadMessage;

public class UnreadMessageRequest extends BaseRequest<Result<UnReadMessage>> {
    public UnreadMessageRequest(DataCallback<Result<UnReadMessage>> callback) {
        super(callback);
    }

    @Override
    protected Result<UnReadMessage> parseResult(String response) {
        // The TypeToken keeps the UnReadMessage type argument that a raw Result class literal
        // would lose.
        return gson.fromJson(response, new TypeToken<Result<UnReadMessage>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "messagecenter/usernotice";
    }
}
