/*
 * Describes a GET to user/messagelist for one page of messages, which Gson parses into a Result
 * holding an ArrayList of Message.
 */
package com.welvivia.mytoken.account.message;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Message;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class MessageListRequest extends BaseRequest<Result<ArrayList<Message>>> {

    /**
     * MessageCenterActivity also reads this value and treats a page of exactly this many items as
     * a sign that more may follow.
     */
    public static final int PAGE_SIZE = 20;

    public MessageListRequest(DataCallback<Result<ArrayList<Message>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<Message>> parseResult(String json) {
        return gson.fromJson(json, new TypeToken<Result<ArrayList<Message>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Both values are stored as strings; for page 3 the parameters are page=3 and size=20.
     */
    public void setParams(int page) {
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(MessageListRequest.PAGE_SIZE));
    }

    @Override
    protected String getRequestUrl() {
        return "user/messagelist";
    }

}
