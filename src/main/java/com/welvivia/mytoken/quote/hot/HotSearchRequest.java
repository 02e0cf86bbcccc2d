/*
 * Requests the hot-search ranking list with GET and parses the JSON body with Gson into a result
 * that wraps a list of HotSearchModel. The caller sets the sort field, the direction and the type
 * through setParams before issuing the request.
 */
package com.welvivia.mytoken.quote.hot;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.HotSearchModel;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HotSearchRequest extends BaseRequest<Result<ArrayList<HotSearchModel>>> {
    public HotSearchRequest(DataCallback<Result<ArrayList<HotSearchModel>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<HotSearchModel>> parseResult(String response) {
        // A TypeToken subclass keeps the full generic type at runtime; a plain class literal would
        // lose it to erasure.
        Type type = new TypeToken<Result<ArrayList<HotSearchModel>>>() {
        }.getType();
        return gson.fromJson(response, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String field, int sortType, String type) {
        requestParams.put("sort_field", field);
        // Only 1 selects ascending order; any other value, such as 0 or 2, sends DESC.
        requestParams.put("sort_type", sortType == 1 ? "ASC" : "DESC");
        requestParams.put("type", type);
    }

    @Override
    protected String getRequestUrl() {
        return "data/hotsearchranklist";
    }
}
