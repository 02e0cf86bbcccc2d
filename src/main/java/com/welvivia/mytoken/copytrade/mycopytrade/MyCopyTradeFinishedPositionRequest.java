/*
 * Builds a GET request for one page of a copy trade's closed orders: the base module URL plus
 * "follower/finance/info/log", with follow_id, pageNum and a fixed pageSize. The JSON reply is
 * parsed with Gson into Result<MyCopyTradeFinishedPositionListBean>. setParams must run before the
 * request is sent.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.MyCopyTradeFinishedPositionListBean;
import com.welvivia.mytoken.model.Result;

public class MyCopyTradeFinishedPositionRequest extends CopyTradeModuleBaseRequest<Result<MyCopyTradeFinishedPositionListBean>> {
    public MyCopyTradeFinishedPositionRequest(DataCallback<Result<MyCopyTradeFinishedPositionListBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<MyCopyTradeFinishedPositionListBean> parseResult(String json) {
        // The anonymous TypeToken keeps the full generic type, so Gson builds the nested bean
        // types instead of plain maps.
        return gson.fromJson(json, new TypeToken<Result<MyCopyTradeFinishedPositionListBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "follower/finance/info/log";
    }

    public void setParams(String follow_id, int pageNum) {
        requestParams.put("follow_id", follow_id);
        requestParams.put("pageNum", String.valueOf(pageNum));
        // The page size of 20 matches the fragment's check, which treats 20 or more items as a
        // sign that another page may exist.
        requestParams.put("pageSize", String.valueOf(20));
    }
}
