/*
 * Describes a GET call to "messagecenter/info" whose reply body is turned into
 * Result<MainNotifyBean> and given to the DataCallback passed to the constructor.
 */
package com.welvivia.mytoken.main.dialog;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.MainNotifyBean;
import com.welvivia.mytoken.model.Result;

public class MainNotifyRequest extends BaseRequest<Result<MainNotifyBean>> {
    public MainNotifyRequest(DataCallback<Result<MainNotifyBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<MainNotifyBean> parseResult(String s) {
        // The anonymous TypeToken subclass keeps the generic argument that erasure would otherwise
        // drop, so Gson builds a MainNotifyBean inside the Result.
        return gson.fromJson(s, new TypeToken<Result<MainNotifyBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "messagecenter/info";
    }
}
