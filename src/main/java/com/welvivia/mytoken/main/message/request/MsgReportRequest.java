/*
 * Posts a list of message ids together with a type string to notify/addmessageexclusive and
 * decodes the reply into a Result of DataResult. It is the only request in this group that uses
 * POST and the only one whose parameters are more than a page number.
 */
package com.welvivia.mytoken.main.message.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.DataResult;
import com.welvivia.mytoken.model.Result;

import java.util.List;

public class MsgReportRequest extends BaseRequest<Result<DataResult>> {
    public MsgReportRequest(DataCallback<Result<DataResult>> callback) {
        super(callback);
    }

    @Override
    protected Result<DataResult> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<DataResult>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "notify/addmessageexclusive";
    }

    /**
     * The ids are sent as one string built by the list's toString, so an ArrayList holding "12"
     * and "34" becomes "[12, 34]". A null list throws NullPointerException here.
     */
    public void setParam(List<String> messageIds, String type) {
        requestParams.put("message_ids", messageIds.toString());
        requestParams.put("type", type);
    }
}
