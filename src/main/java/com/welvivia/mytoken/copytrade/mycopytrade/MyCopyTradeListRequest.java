/*
 * Fetches the user's copy-trade list with a parameterless GET to the copy-trade base URL plus
 * "follower/finance/list". The reply is parsed with Gson into a Result of MyCopyTradeListBean,
 * handed to the callback given at construction.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.MyCopyTradeListBean;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

public class MyCopyTradeListRequest extends CopyTradeModuleBaseRequest<Result<MyCopyTradeListBean>> {

    public MyCopyTradeListRequest(DataCallback<Result<MyCopyTradeListBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<MyCopyTradeListBean> parseResult(String data) {
        // The TypeToken keeps the generic Result type for Gson.
        Type type = new TypeToken<Result<MyCopyTradeListBean>>() {
        }.getType();
        return gson.fromJson(data, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "follower/finance/list";
    }
}
