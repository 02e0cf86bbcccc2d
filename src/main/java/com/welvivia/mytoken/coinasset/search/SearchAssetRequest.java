/*
 * Requests asset search results with a GET to asset/currencysearchlist and parses the JSON reply
 * into a Result wrapping a list of AssetBookItemList, using the gson and requestParams inherited
 * from BaseRequest.
 */
package com.welvivia.mytoken.coinasset.search;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AssetBookItemList;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SearchAssetRequest extends BaseRequest<Result<ArrayList<AssetBookItemList>>> {
    public SearchAssetRequest(DataCallback<Result<ArrayList<AssetBookItemList>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<AssetBookItemList>> parseResult(String content) {
        // The anonymous TypeToken subclass keeps the full generic type, which Gson needs to build
        // the list elements as AssetBookItemList rather than maps.
        Type type = new TypeToken<Result<ArrayList<AssetBookItemList>>>() {
        }.getType();
        return gson.fromJson(content, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String keyword) {
        // A null or empty keyword adds no parameter at all.
        if (!TextUtils.isEmpty(keyword)) {
            requestParams.put("keyword", keyword);
        }
    }

    @Override
    protected String getRequestUrl() {
        return "asset/currencysearchlist";
    }

}
