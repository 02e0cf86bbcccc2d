/*
 * Describes a GET request to "dappproject/defiproject" whose JSON is parsed into a Result holding
 * a ListData of DefiProtocolBean. Callers supply the group id, sort, sort type, DeFi type and type
 * through setParams, and parseResult uses a TypeToken subclass so Gson sees the full generic type.
 */
package com.welvivia.mytoken.protocol.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.DefiProtocolBean;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;

public class DeFiListRequest extends BaseRequest<Result<ListData<DefiProtocolBean>>> {

    public DeFiListRequest(DataCallback<Result<ListData<DefiProtocolBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ListData<DefiProtocolBean>> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<ListData<DefiProtocolBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * sort is added only when it is non-null and non-empty, so no sort key is sent otherwise; the
     * other four values are put as given.
     */
    public void setParams(String smartId, String sort, String sortType, String defiType, String type) {
        requestParams.put("smart_group_id", smartId);
        if (sort != null && !TextUtils.isEmpty(sort))
            requestParams.put("sort", sort);
        requestParams.put("sort_type", sortType);
        requestParams.put("defi_type", defiType);
        requestParams.put("type", type);
    }

    @Override
    protected String getRequestUrl() {
        return "dappproject/defiproject";
    }
}
