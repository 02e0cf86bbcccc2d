/*
 * Requests one page of depth data for a plate group by GET to currency/getdepthlist and parses it
 * into Result<PlateDepthBean>. setParam supplies the group, page and size.
 */
package com.welvivia.mytoken.quote.plate.details.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.plate.PlateDepthBean;

public class PlateDepthRequest extends BaseRequest<Result<PlateDepthBean>> {

    public PlateDepthRequest(DataCallback<Result<PlateDepthBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<PlateDepthBean> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<PlateDepthBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "currency/getdepthlist";
    }

    /**
     * Page size is fixed at 20; page is sent as its decimal text, so page 3 goes out as "3".
     */
    public void setParam(String smartGroupId, int page) {
        requestParams.put("smart_group_id", smartGroupId);
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", "20");
    }
}
