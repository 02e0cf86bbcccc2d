/*
 * Fetches navigation entries by GET and parses them into a Result holding an ArrayList of
 * NavigationBean. Apart from the path and the element type, it mirrors MyNavListRequest.
 */
package com.welvivia.mytoken.creator.certification.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.NavigationBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class NavigationRequest extends BaseRequest<Result<ArrayList<NavigationBean>>> {

    public NavigationRequest(DataCallback<Result<ArrayList<NavigationBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<NavigationBean>> parseResult(String body) {
        // The TypeToken keeps the nested generic type, so Gson builds NavigationBean elements
        // instead of generic maps.
        return gson.fromJson(body, new TypeToken<Result<ArrayList<NavigationBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams() {
        requestParams.put("new_logo", "1");
    }

    @Override
    protected String getRequestUrl() {
        return "common/coinhelperindexv3";
    }
}
