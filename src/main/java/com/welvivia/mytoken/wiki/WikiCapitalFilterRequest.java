/*
 * Fetches the filter categories for one capital with a GET to a relative path, sending capital_id,
 * and parses the body with Gson into a Result holding a list of CapitalFilter. setParams must be
 * called before the request goes out.
 */
package com.welvivia.mytoken.wiki;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.search.CapitalFilter;

import java.util.ArrayList;

public class WikiCapitalFilterRequest extends BaseRequest<Result<ArrayList<CapitalFilter>>> {
    public WikiCapitalFilterRequest(DataCallback<Result<ArrayList<CapitalFilter>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<CapitalFilter>> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the list
        // elements as CapitalFilter rather than generic maps.
        return gson.fromJson(response, new TypeToken<Result<ArrayList<CapitalFilter>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String capital_id) {
        requestParams.put("capital_id", capital_id);
    }

    @Override
    protected String getRequestUrl() {
        return "wiki/capitalprojectcategory";
    }

}
