/*
 * Builds the GET request for common/listdata, which fetches a list of billboard coins and parses
 * the JSON reply into a Result holding a ListData of BillboardCoinBean. The caller fills the query
 * with setParam before sending.
 */
package com.welvivia.mytoken.quote.coinhelper.billboard.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.BillboardCoinBean;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;

public class BillboardCoinRequest extends BaseRequest<Result<ListData<BillboardCoinBean>>> {
    public BillboardCoinRequest(DataCallback<Result<ListData<BillboardCoinBean>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ListData<BillboardCoinBean>> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<ListData<BillboardCoinBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * type is always sent, and sort only when it is non-empty. direction is mapped from an int: 1
     * gives asc, and any other value, such as 0 or -1, gives desc.
     */
    public void setParam(String type, String sort, int direction) {
        requestParams.put("type",type);
        if (!TextUtils.isEmpty(sort)) {
            requestParams.put("sort",sort);
        }
        if (direction == 1) {
            requestParams.put("direction","asc");
        } else {
            requestParams.put("direction","desc");
        }
    }

    @Override
    protected String getRequestUrl() {
        return "common/listdata";
    }
}
