/*
 * Posts a new buy quantity for an order to the modifyNum path and passes the Gson-parsed
 * Result<StatusBean> to the callback given at construction.
 */
package com.welvivia.mytoken.cloud;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.StatusBean;

public class UpdateOrderRequest extends BaseRequest<Result<StatusBean>> {

    public UpdateOrderRequest(DataCallback<Result<StatusBean>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<StatusBean> parseResult(String s) {
        return gson.fromJson(s, new TypeToken<Result<StatusBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "cloudBlock/user/modifyNum/v1";
    }

    /**
     * Takes the quantity first and the order id second; each is stored under its own key, buy_num
     * or order_id.
     */
    public void setParam(String buy_num,String order_id) {
        requestParams.put("order_id", order_id);
        requestParams.put("buy_num", buy_num);
    }
}
