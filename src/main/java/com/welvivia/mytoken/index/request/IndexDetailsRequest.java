/*
 * Fetches the details of one market index with a GET to a fixed relative path. The caller supplies
 * the index id through setParam, and the response text is deserialized by Gson into a Result
 * holding an IndexDetailsBean. The callback given to the constructor is handed to BaseRequest.
 */
package com.welvivia.mytoken.index.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.list.IndexDetailsBean;

public class IndexDetailsRequest extends BaseRequest<Result<IndexDetailsBean>> {
    public IndexDetailsRequest(DataCallback<Result<IndexDetailsBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<IndexDetailsBean> parseResult(String responseString) {
        // TypeToken carries the full generic type, so the data field comes back as an
        // IndexDetailsBean rather than a raw map.
        return gson.fromJson(responseString, new TypeToken<Result<IndexDetailsBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * This is the only parameter this request adds to the inherited map.
     */
    public void setParam(String market_index_id) {
        requestParams.put("market_index_id", market_index_id);
    }

    @Override
    protected String getRequestUrl() {
        return "marketindex/detailv1";
    }
}
