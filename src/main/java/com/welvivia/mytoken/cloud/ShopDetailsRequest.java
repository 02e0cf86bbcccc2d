/*
 * Fetches one product's details with a GET to the getProductInfo path, using the id that setParam
 * supplies, and hands the Gson-parsed Result<ShopDetailsBean> to the callback given at
 * construction.
 */
package com.welvivia.mytoken.cloud;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.cloud.ShopDetailsBean;

public class ShopDetailsRequest extends BaseRequest<Result<ShopDetailsBean>> {

    public ShopDetailsRequest(DataCallback<Result<ShopDetailsBean>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ShopDetailsBean> parseResult(String s) {
        // The anonymous TypeToken subclass keeps the nested generic type, which a plain class
        // literal would lose to erasure.
        return gson.fromJson(s, new TypeToken<Result<ShopDetailsBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "cloudBlock/product/getProductInfo/v1";
    }

    public void setParam(String id) {
        requestParams.put("id", id);
    }
}
