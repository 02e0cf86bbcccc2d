/*
 * Requests the index list from marketindex/listv1 with GET, filtered by is_follow set to "1". Gson
 * parses the reply into a Result holding a FollowIndexBean. The constructor adds no parameters, so
 * setParams must be called to send the filter.
 */
package com.welvivia.mytoken.index.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.list.FollowIndexBean;

public class IndexListRequest extends BaseRequest<Result<FollowIndexBean>> {

    public IndexListRequest(DataCallback<Result<FollowIndexBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<FollowIndexBean> parseResult(String responseString) {
        return gson.fromJson(responseString, new TypeToken<Result<FollowIndexBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * The value is fixed at "1". TotalIndexRequest calls the same listv1 endpoint with "0" and
     * parses the reply into a different bean.
     */
    public void setParams() {
        requestParams.put("is_follow", "1");
    }

    @Override
    protected String getRequestUrl() {
        return "marketindex/listv1";
    }
}
