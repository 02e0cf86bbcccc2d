/*
 * Builds the GET request for one page of the user's lead-trade projects under the copy-trade base
 * URL and parses the reply with Gson into Result<MyLeadTradeProjectListBean>.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.MyLeadTradeProjectListBean;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

/**
 * 获取项目列表
 */
public class MyLeadTradeProjectsListRequest extends CopyTradeModuleBaseRequest<Result<MyLeadTradeProjectListBean>> {

    public MyLeadTradeProjectsListRequest(DataCallback<Result<MyLeadTradeProjectListBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<MyLeadTradeProjectListBean> parseResult(String body) {
        // The anonymous TypeToken subclass keeps the generic arguments that a plain Class would
        // lose to erasure, so Gson can fill the nested bean.
        Type type = new TypeToken<Result<MyLeadTradeProjectListBean>>() {
        }.getType();
        return gson.fromJson(body, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "master/finance/list";
    }

    /**
     * pageNum is sent as given and pageSize is fixed at 20, both stored as strings.
     */
    public void setParams(int currentPage) {
        requestParams.put("pageNum", String.valueOf(currentPage));
        requestParams.put("pageSize", String.valueOf(20));
    }
}
