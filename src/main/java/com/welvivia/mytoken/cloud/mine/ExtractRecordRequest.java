/*
 * Request for the user's extraction records. It sends a POST with fixed paging values and parses
 * the JSON body with Gson into a Result that holds a list of ExtractRecordBean.
 */
package com.welvivia.mytoken.cloud.mine;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ExtractRecordBean;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ExtractRecordRequest extends BaseRequest<Result<ArrayList<ExtractRecordBean>>> {

    public ExtractRecordRequest(DataCallback<Result<ArrayList<ExtractRecordBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<ExtractRecordBean>> parseResult(String data) {
        // The anonymous TypeToken keeps the full generic type, so Gson builds ExtractRecordBean
        // elements and not plain maps.
        Type type = new TypeToken<Result<ArrayList<ExtractRecordBean>>>() {
        }.getType();
        return gson.fromJson(data, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParam() {
        // The values are fixed, so each call asks for page 1 with at most 20 records.
        requestParams.put("page_num", "1");
        requestParams.put("page_limit", "20");
    }

    @Override
    protected String getRequestUrl() {
        return "cloudBlock/user/getExtractRecord/v1";
    }
}
