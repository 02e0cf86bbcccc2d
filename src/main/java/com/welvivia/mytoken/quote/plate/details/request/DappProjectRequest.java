/*
 * Describes a GET to dappproject/project that returns a list of plate app entries. parseResult
 * uses Gson with an anonymous TypeToken so that the nested generic type
 * Result<ListData<PlateAppListBean>> survives erasure.
 */
package com.welvivia.mytoken.quote.plate.details.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.PlateAppListBean;
import com.welvivia.mytoken.model.Result;

public class DappProjectRequest extends BaseRequest<Result<ListData<PlateAppListBean>>> {

    public DappProjectRequest(DataCallback<Result<ListData<PlateAppListBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ListData<PlateAppListBean>> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<ListData<PlateAppListBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "dappproject/project";
    }

    /**
     * Sends the group id under smart_group_id in the inherited requestParams.
     */
    public void setParam(String smartGroupId) {
        requestParams.put("smart_group_id", smartGroupId);
    }
}
