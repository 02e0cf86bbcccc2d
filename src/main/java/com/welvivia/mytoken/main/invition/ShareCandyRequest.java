/*
 * Describes the POST request that reports a share: the body is parsed into Result<ShareCandyBean>
 * through a Gson TypeToken, and the parameters this class adds come only from setParams, so
 * callers run setParams before doRequest.
 */
package com.welvivia.mytoken.main.invition;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.ShareCandyBean;

public class ShareCandyRequest extends BaseRequest<Result<ShareCandyBean>> {
    public ShareCandyRequest(DataCallback<Result<ShareCandyBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<ShareCandyBean> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<ShareCandyBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }



    /**
     * Writes fixed values for both entity keys into the inherited requestParams.
     */
    public void setParams() {
        requestParams.put("entity_type", "1");
        requestParams.put("entity_id", "1");
    }

    @Override
    protected String getRequestUrl() {
        return "activity/sharerewardcandy";
    }
}
