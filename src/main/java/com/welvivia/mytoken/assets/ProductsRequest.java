/*
 * Fetches the product list with a GET through BaseRequest and parses the JSON reply with Gson into
 * a Result<ProductsBean> for the callback.
 */
package com.welvivia.mytoken.assets;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.bean.ProductsBean;

public class ProductsRequest extends BaseRequest<Result<ProductsBean>> {

    public ProductsRequest(DataCallback<Result<ProductsBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<ProductsBean> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson parses the nested
        // data as a ProductsBean.
        return gson.fromJson(result, new TypeToken<Result<ProductsBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "usermining/getProductList";
    }

}
