/*
 * Defines a GET request for one page of monitored coins at the relative path
 * "data/getrealizelist". The caller sets sort field, sort type and page through setParams before
 * doRequest, and the page size is fixed at 20. parseResult turns the response body into a Result
 * of ListData with Gson.
 */
package com.welvivia.mytoken.quote.detail.monitor;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.MonitoringBean;
import com.welvivia.mytoken.model.Result;

public class MonitoringListRequest extends BaseRequest<Result<ListData<MonitoringBean>>> {

    public MonitoringListRequest(DataCallback<Result<ListData<MonitoringBean>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ListData<MonitoringBean>> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the nested generic types, which a plain class
        // literal would lose to erasure.
        return gson.fromJson(result, new TypeToken<Result<ListData<MonitoringBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String sort_field, String sort_type, String page) {
        requestParams.put("sort_field", sort_field);
        requestParams.put("sort_type", sort_type);
        requestParams.put("page", page);
        // The activity treats a page of 20 or more items as a sign that another page exists.
        requestParams.put("size", "20");
    }

    @Override
    protected String getRequestUrl() {
        return "data/getrealizelist";
    }


}
