/*
 * Loads the user's navigation list with a GET and parses the body into a Result wrapping an
 * ArrayList of NavigationListBean. setParams has to run before the request is sent for the
 * new_logo flag to be included.
 */
package com.welvivia.mytoken.creator.certification.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.NavigationListBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class MyNavListRequest extends BaseRequest<Result<ArrayList<NavigationListBean>>> {

    public MyNavListRequest(DataCallback<Result<ArrayList<NavigationListBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<NavigationListBean>> parseResult(String body) {
        return gson.fromJson(body, new TypeToken<Result<ArrayList<NavigationListBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams() {
        // The flag is the only parameter and is fixed at "1"; NavigationRequest sets the same
        // pair.
        requestParams.put("new_logo", "1");
    }

    @Override
    protected String getRequestUrl() {
        return "common/getmynavlist";
    }
}
