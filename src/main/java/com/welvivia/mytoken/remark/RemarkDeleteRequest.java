/*
 * Deletes one remark by id with a POST to usercurrencynote/delete and parses the reply as a plain
 * Result. The activity builds it with a callback, sets the id and then calls doRequest.
 */
package com.welvivia.mytoken.remark;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class RemarkDeleteRequest extends BaseRequest<Result> {

    public RemarkDeleteRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String obj) {
        return gson.fromJson(obj, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "usercurrencynote/delete";
    }

    /**
     * The id is put into the parameters as given, with no empty check.
     */
    public void setParams(String id) {
        requestParams.put("id", id);
    }
}
