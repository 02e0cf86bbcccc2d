/*
 * Builds the POST request that updates a remark at usercurrencynote/update. It sends the remark id
 * and new note text, and parses the reply into Result<StatusBean>.
 */
package com.welvivia.mytoken.remark;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.StatusBean;

public class RemarkUpdateRequest extends BaseRequest<Result<StatusBean>> {

    public RemarkUpdateRequest(DataCallback<Result<StatusBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<StatusBean> parseResult(String responseString) {
        // The TypeToken subclass keeps the generic StatusBean type that Gson needs for the nested
        // field.
        return gson.fromJson(responseString, new TypeToken<Result<StatusBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams(String id, String remark) {
        // Both keys are always set. A second call replaces the values from the first.
        requestParams.put("id", id);
        requestParams.put("note", remark);
    }

    @Override
    protected String getRequestUrl() {
        return "usercurrencynote/update";
    }
}
