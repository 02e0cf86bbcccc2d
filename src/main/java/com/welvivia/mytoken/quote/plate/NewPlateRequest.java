/*
 * Sends a GET to the concept-plate index path and parses the JSON reply with Gson into
 * Result<PlateBean>. Optional sort parameters can be added through setParam before doRequest.
 */
package com.welvivia.mytoken.quote.plate;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.PlateBean;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

public class NewPlateRequest extends BaseRequest<Result<PlateBean>> {
    public NewPlateRequest(DataCallback<Result<PlateBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<PlateBean> parseResult(String response) {
        Type type = new TypeToken<Result<PlateBean>>() {
        }.getType();
        return gson.fromJson(response, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * sort is added only when non-empty, and sort_type only for 1 (asc) or 2 (desc); any other
     * sortType adds nothing. For example, setParam("percent_change", 2) puts sort=percent_change
     * and sort_type=desc.
     */
    public void setParam(String sort, int sortType) {
        if (!TextUtils.isEmpty(sort)) {
            requestParams.put("sort", sort);
        }
        if (sortType == 1) {
            requestParams.put("sort_type", "asc");
        } else if (sortType == 2) {
            requestParams.put("sort_type", "desc");
        }
    }


    @Override
    protected String getRequestUrl() {
        return "common/conceptplateindex";
    }
}
