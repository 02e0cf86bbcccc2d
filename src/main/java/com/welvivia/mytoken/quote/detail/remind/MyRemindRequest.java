/*
 * Fetches a reminder list with a GET to priceReminder/queryPriceReminder, and Gson parses the
 * reply into Result<MyRemindListBean> for the callback.
 */
package com.welvivia.mytoken.quote.detail.remind;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.remind.MyRemindListBean;

public class MyRemindRequest extends BaseRequest<Result<MyRemindListBean>> {
    public MyRemindRequest(DataCallback<Result<MyRemindListBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<MyRemindListBean> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the nested generic type, which erasure would
        // otherwise lose, so Gson can build the inner bean.
        return gson.fromJson(response, new TypeToken<Result<MyRemindListBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String marketName) {
        // Whatever string is passed, including null from the first tab, is stored under "userId".
        requestParams.put("userId", marketName);
    }

    @Override
    protected String getRequestUrl() {
        return "priceReminder/queryPriceReminder";
    }
}
