/*
 * Describes a GET request to "chaindata/layerdapplist" that sends a sort key and a sort type and
 * parses the JSON reply into a Result of ListData of L2LockBean.
 */
package com.welvivia.mytoken.protocol.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.L2LockBean;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;

public class L2LockRequest extends BaseRequest<Result<ListData<L2LockBean>>> {

    public L2LockRequest(DataCallback<Result<ListData<L2LockBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ListData<L2LockBean>> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<ListData<L2LockBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * L2LockFragment passes sort keys "rank", "tvl" or "rate" and a type of "0" or "1"; both
     * values are put unchanged.
     */
    public void setParams(String sort, String type) {
        requestParams.put("sort", sort);
        requestParams.put("sort_type", type);
    }

    @Override
    protected String getRequestUrl() {
        return "chaindata/layerdapplist";
    }
}
