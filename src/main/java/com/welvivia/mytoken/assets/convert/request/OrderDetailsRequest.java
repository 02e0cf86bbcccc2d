/*
 * Loads the details of one quick-exchange order with a GET, where setParams supplies the user,
 * both order ids and the symbol, and parses the reply into a Result of ConvertOrderDetails.
 */
package com.welvivia.mytoken.assets.convert.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ConvertOrderDetails;
import com.welvivia.mytoken.model.Result;

/**
 * Describe: 兑换详情（兑换成功，订单详情）
 */
public class OrderDetailsRequest extends BaseRequest<Result<ConvertOrderDetails>> {
    public OrderDetailsRequest(DataCallback<Result<ConvertOrderDetails>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ConvertOrderDetails> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<ConvertOrderDetails>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Parameter names and query keys differ: bilian_orderId is sent as bilianOrderId and order_id
     * as orderId, while user_id and symbol keep their names.
     */
    public void setParams(String user_id, String bilian_orderId, String order_id, String symbol) {
        requestParams.put("user_id", user_id);
        requestParams.put("bilianOrderId", bilian_orderId);
        requestParams.put("orderId", order_id);
        requestParams.put("symbol", symbol);
    }

    @Override
    protected String getRequestUrl() {
        return "bot/quickExchange/details";
    }
}
