/*
 * Requests one page of income records by POST and parses the JSON reply into a Result holding a
 * list of IncomeListBean. Callers set the parameters with setParam before calling doRequest.
 */
package com.welvivia.mytoken.cloud;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.IncomeListBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class IncomeListRequest extends BaseRequest<Result<ArrayList<IncomeListBean>>> {


    public IncomeListRequest(DataCallback<Result<ArrayList<IncomeListBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<IncomeListBean>> parseResult(String response) {
        // The anonymous TypeToken keeps the nested generic type, which a plain class literal would
        // lose to erasure.
        return gson.fromJson(response, new TypeToken<Result<ArrayList<IncomeListBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParam(String order_id, int page_num, int page_limit,String currencyId) {

        // A null or empty order_id is left out, which is how the activity asks for all orders.
        // Page numbers are sent as decimal strings, and currency_id is always put as given.
        if (!TextUtils.isEmpty(order_id)) {
            requestParams.put("order_id", order_id);
        }
        requestParams.put("page_num", String.valueOf(page_num));
        requestParams.put("page_limit", String.valueOf(page_limit));
        requestParams.put("currency_id", currencyId);

    }

    @Override
    protected String getRequestUrl() {
        return "cloudBlock/user/getIncomeList/v1";
    }

}
