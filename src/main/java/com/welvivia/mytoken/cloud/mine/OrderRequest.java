/*
 * Fetches one page of the user's orders for a status and currency by POST to
 * cloudBlock/user/getOrders/v1. The JSON reply is parsed into a Result that wraps a ListData of
 * HashOrderBean. setParam is called before doRequest to fill requestParams with the paging and
 * filter fields.
 */
package com.welvivia.mytoken.cloud.mine;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.HashOrderBean;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;

public class OrderRequest extends BaseRequest<Result<ListData<HashOrderBean>>> {

    public OrderRequest(DataCallback<Result<ListData<HashOrderBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ListData<HashOrderBean>> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the nested generic type, which Gson needs to
        // build the typed list.
        return gson.fromJson(response, new TypeToken<Result<ListData<HashOrderBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * All values are sent as strings, and pageNumber counts from 1 as the fragment counts it.
     */
    public void setParam(int status, int pageNumber, int pageLimit, String currencyId) {
        requestParams.put("status", String.valueOf(status));
        requestParams.put("page_num", String.valueOf(pageNumber));
        requestParams.put("page_limit", String.valueOf(pageLimit));
        requestParams.put("currency_id", currencyId);
    }

    @Override
    protected String getRequestUrl() {
        return "cloudBlock/user/getOrders/v1";
    }
}
