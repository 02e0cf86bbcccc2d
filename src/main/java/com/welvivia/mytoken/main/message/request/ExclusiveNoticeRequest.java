/*
 * Builds a GET request to messagecenter/exclusivenotice for one page of exclusive notices. The
 * JSON reply is decoded into a Result holding an ArrayList of ExclusiveNoticeBean. Create it with
 * a callback and set the page through setParam; unlike the exchange post request, it sends no type
 * field.
 */
package com.welvivia.mytoken.main.message.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ExclusiveNoticeBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class ExclusiveNoticeRequest extends BaseRequest<Result<ArrayList<ExclusiveNoticeBean>>> {

    public ExclusiveNoticeRequest(DataCallback<Result<ArrayList<ExclusiveNoticeBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<ExclusiveNoticeBean>> parseResult(String response) {
        // The TypeToken captures ArrayList<ExclusiveNoticeBean>, so Gson fills the list with that
        // bean rather than generic maps.
        return gson.fromJson(response, new TypeToken<Result<ArrayList<ExclusiveNoticeBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "messagecenter/exclusivenotice";
    }

    /**
     * Page numbers go out as text, for example page 1 as "1", with a fixed size of 20.
     */
    public void setParam(int page) {
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", "20");
    }
}
