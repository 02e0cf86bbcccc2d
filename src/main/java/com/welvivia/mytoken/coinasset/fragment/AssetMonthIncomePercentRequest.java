/*
 * Describes the monthly income-percent call: a POST to asset/assetmonthincomepercent whose JSON
 * reply is parsed with the inherited gson into a Result holding a list of IncomePercentBean.
 * Callers may add the asset book id with setParams before sending.
 */
package com.welvivia.mytoken.coinasset.fragment;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.IncomePercentBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class AssetMonthIncomePercentRequest extends BaseRequest<Result<ArrayList<IncomePercentBean>>> {

    public AssetMonthIncomePercentRequest(DataCallback<Result<ArrayList<IncomePercentBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<IncomePercentBean>> parseResult(String content) {
        // The anonymous TypeToken subclass lets Gson see the list's element type, which erasure
        // would otherwise hide.
        return gson.fromJson(content, new TypeToken<Result<ArrayList<IncomePercentBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "asset/assetmonthincomepercent";
    }

    public void setParams(String assetBookId) {
        requestParams.put("asset_book_id", assetBookId);
    }
}
