/*
 * Fetches the app's splash-ad configuration with a GET to the path returned below, and turns the
 * JSON reply into a Result wrapping a list of AdSplashModel entries for the DataCallback given at
 * construction.
 */
package com.welvivia.mytoken.ad;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AdSplashModel;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SplashAdRequest extends BaseRequest<Result<ArrayList<AdSplashModel>>> {
    public SplashAdRequest(DataCallback<Result<ArrayList<AdSplashModel>>> callBack) {
        super(callBack);
    }

    @Override
    protected Result<ArrayList<AdSplashModel>> parseResult(String responseString) {
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal loses to erasure, so Gson can build the nested list.
        Type dataType = new TypeToken<Result<ArrayList<AdSplashModel>>>() {
        }.getType();
        return gson.fromJson(responseString, dataType);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "/config/appadconfig";
    }

    public void setParam() {
    }
}
