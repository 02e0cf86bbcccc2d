/*
 * Fetches the finance details for one follow with a GET to the copy-trade base URL plus
 * "follower/finance/info". It sends follow_id as a parameter and parses the reply with Gson into a
 * Result.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.MyCopyTradeInfoBean;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

public class MyCopyTradeInfoRequest extends CopyTradeModuleBaseRequest<Result<MyCopyTradeInfoBean>> {
    public MyCopyTradeInfoRequest(DataCallback<Result<MyCopyTradeInfoBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<MyCopyTradeInfoBean> parseResult(String data) {
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would lose, so Gson builds the nested bean types.
        Type type = new TypeToken<Result<MyCopyTradeInfoBean>>() {
        }.getType();
        return gson.fromJson(data, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "follower/finance/info";
    }

    /**
     * This must be called before doRequest, or the request goes out without follow_id.
     */
    public void setParams(String follow_id) {
        requestParams.put("follow_id", follow_id);
    }
}
