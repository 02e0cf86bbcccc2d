/*
 * Requests the index list with is_follow set to "0" through GET, and parses the reply into a
 * Result holding a TotalIndexBean. setParam adds that single filter, and the constructor adds
 * nothing.
 */
package com.welvivia.mytoken.index.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.list.TotalIndexBean;

public class TotalIndexRequest extends BaseRequest<Result<TotalIndexBean>> {
    public TotalIndexRequest(DataCallback<Result<TotalIndexBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<TotalIndexBean> parseResult(String responseString) {
        return gson.fromJson(responseString, new TypeToken<Result<TotalIndexBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * The "0" here and the "1" in IndexListRequest are the only difference between the two
     * requests' parameters.
     */
    public void setParam() {
        requestParams.put("is_follow", "0");
    }

    @Override
    protected String getRequestUrl() {
        // This path starts with a slash, while IndexListRequest uses the same endpoint without
        // one.
        return "/marketindex/listv1";
    }
}
