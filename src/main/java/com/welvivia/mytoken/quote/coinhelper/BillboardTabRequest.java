/*
 * Sends a GET request to "currencyrank/topnavigation" for the ranking page's tabs. Gson parses the
 * response into Result<BillboardTabListBean>. The caller sets parameters with setParams before the
 * request runs.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.BillboardTabListBean;

/**
 * 排行榜 获取tab列表
 */
public class BillboardTabRequest extends BaseRequest<Result<BillboardTabListBean>> {

    public BillboardTabRequest(DataCallback<Result<BillboardTabListBean>> callback) {
        super(callback);
    }


    @Override
    protected Result<BillboardTabListBean> parseResult(String resultStr) {
        // The anonymous TypeToken subclass keeps the generic type Result<BillboardTabListBean>; a
        // plain class literal would lose it.
        return gson.fromJson(resultStr, new TypeToken<Result<BillboardTabListBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }


    /**
     * tab_type is always put, even when the value is null. group_type is sent only when it is
     * neither null nor empty.
     */
    public void setParams(String resouce,String groupType) {
        requestParams.put("tab_type",resouce);
        if (!TextUtils.isEmpty(groupType)){
            requestParams.put("group_type",groupType);
        }
    }

    @Override
    protected String getRequestUrl() {
        return "currencyrank/topnavigation";
    }
}
