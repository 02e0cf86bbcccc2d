/*
 * Requests DeFi trend data with a GET to /defi/trend, sending limit and subject as string
 * parameters. It parses the response body with Gson into Result<DeFiTrendBean> for the callback
 * given to the constructor.
 */
package com.welvivia.mytoken.quote.defi;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.DeFiTrendBean;
import com.welvivia.mytoken.model.Result;

public class DefiTrendRequest extends BaseRequest<Result<DeFiTrendBean>> {
    public DefiTrendRequest(DataCallback<Result<DeFiTrendBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<DeFiTrendBean> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the full generic type, which Gson needs to fill
        // the nested DeFiTrendBean.
        TypeToken<Result<DeFiTrendBean>> token = new TypeToken<Result<DeFiTrendBean>>() {
        };
        return gson.fromJson(result, token.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParam(int limit, String subject) {
        requestParams.put("limit", String.valueOf(limit));
        requestParams.put("subject", subject);
    }

    @Override
    protected String getRequestUrl() {
        return "/defi/trend";
    }
}
