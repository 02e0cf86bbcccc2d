/*
 * Fetches the flow monitor list with a GET to currency/flowmonitor and parses the response body
 * into a Result wrapping a ListData of FlowMonitorBean. Sorting by percent is sent only when
 * setParam is called before the request goes out.
 */
package com.welvivia.mytoken.quote.monitor;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.FlowMonitorBean;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;

public class FlowMonitorRequest extends BaseRequest<Result<ListData<FlowMonitorBean>>> {
    public FlowMonitorRequest(DataCallback<Result<ListData<FlowMonitorBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ListData<FlowMonitorBean>> parseResult(String body) {
        // The anonymous TypeToken subclass keeps the nested generic arguments, which a plain class
        // literal would lose to erasure.
        return gson.fromJson(body, new TypeToken<Result<ListData<FlowMonitorBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParam(boolean isAsc) {
        if (isAsc) {
            requestParams.put("direction", "asc");
        } else {
            requestParams.put("direction", "desc");
        }
        requestParams.put("sort", "percent");
    }

    @Override
    protected String getRequestUrl() {
        return "currency/flowmonitor";
    }
}
