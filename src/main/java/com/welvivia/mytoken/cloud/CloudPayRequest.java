/*
 * POST request that pays an order. setParam fills the request parameters before doRequest is
 * called, as CloudPayDialog does. Gson parses the JSON reply into a Result wrapping a StatusBean
 * for the callback.
 */
package com.welvivia.mytoken.cloud;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.StatusBean;

public class CloudPayRequest extends BaseRequest<Result<StatusBean>> {
    public CloudPayRequest(DataCallback<Result<StatusBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<StatusBean> parseResult(String data) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a StatusBean
        // inside the Result instead of a plain map.
        return gson.fromJson(data, new TypeToken<Result<StatusBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * All five keys are put on every call, and unused ones are null. The caller decides whether
     * msg_code with check_code or google_code carries the code.
     */
    public void setParam(String order_id, String msg_code, String google_code, String check_code) {
        requestParams.put("order_id", order_id);
        requestParams.put("pwd", null);
        requestParams.put("google_code", google_code);
        requestParams.put("msg_code", msg_code);
        requestParams.put("check_code", check_code);
    }

    @Override
    protected String getRequestUrl() {
        return "cloudBlock/user/payOrder/v1";
    }
}
