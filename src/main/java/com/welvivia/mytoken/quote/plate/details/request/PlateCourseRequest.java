/*
 * Fetches the course list for one plate group by GET to currency/conceptcourse. The reply is
 * parsed into Result<ListData<PlateCourseBean>> through a TypeToken that keeps the nested generic
 * type. The study fragment calls setParam with its group id and then doRequest.
 */
package com.welvivia.mytoken.quote.plate.details.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.plate.PlateCourseBean;

public class PlateCourseRequest extends BaseRequest<Result<ListData<PlateCourseBean>>> {

    public PlateCourseRequest(DataCallback<Result<ListData<PlateCourseBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ListData<PlateCourseBean>> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<ListData<PlateCourseBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "currency/conceptcourse";
    }

    /**
     * The fragment passes the id read from its arguments, which stays null when no arguments were
     * set.
     */
    public void setParam(String smartGroupId) {
        requestParams.put("smart_group_id", smartGroupId);
    }
}
