/*
 * Defines the GET request for the list of bound exchange API keys and parses the response JSON
 * with Gson into a Result wrapping PlatformAPIKeyListBean. The path is appended to the base URL
 * from the parent request class.
 */
package com.welvivia.mytoken.copytrade.apikey;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.PlatformAPIKeyListBean;
import com.welvivia.mytoken.model.Result;

/**
 * 第三方交易平台API列表
 */
public class PlatformAPIKeyListRequest extends CopyTradeModuleBaseRequest<Result<PlatformAPIKeyListBean>> {

    public PlatformAPIKeyListRequest(DataCallback<Result<PlatformAPIKeyListBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<PlatformAPIKeyListBean> parseResult(String responseString) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson can build the nested
        // Result<PlatformAPIKeyListBean>.
        return gson.fromJson(responseString, new TypeToken<Result<PlatformAPIKeyListBean>>() {
        }.getType());
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "api/list";
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Stores the value under the "free" parameter key; both callers pass "1" before calling
     * doRequest.
     */
    public void setParams(String free) {
        requestParams.put("free", free);
    }
}
