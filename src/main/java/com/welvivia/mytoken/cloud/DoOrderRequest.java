/*
 * POST request that places an order for a product. setParam supplies buy_num and product_id, and
 * Gson parses the JSON reply into Result<DoOrderBean> for the callback.
 */
package com.welvivia.mytoken.cloud;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.DoOrderBean;
import com.welvivia.mytoken.model.Result;

public class DoOrderRequest extends BaseRequest<Result<DoOrderBean>> {
    public DoOrderRequest(DataCallback<Result<DoOrderBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<DoOrderBean> parseResult(String data) {
        return gson.fromJson(data, new TypeToken<Result<DoOrderBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParam(float buyNum, String productId) {
        // Float text keeps a decimal point: 2f becomes "2.0", 0.5f becomes "0.5", and values from
        // 10^7 upward use exponent form, such as "1.0E7".
        requestParams.put("buy_num", String.valueOf(buyNum));
        requestParams.put("product_id", productId);
    }

    @Override
    protected String getRequestUrl() {
        return "cloudBlock/user/doOrder/v1";
    }
}
