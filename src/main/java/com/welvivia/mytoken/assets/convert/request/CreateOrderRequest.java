/*
 * Creates a quick-exchange order with a POST to bot/quickExchange/createOrder, where setParams
 * fills the form fields and the reply is parsed into a Result of ConvertCreateOrder.
 */
package com.welvivia.mytoken.assets.convert.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ConvertCreateOrder;
import com.welvivia.mytoken.model.Result;

/**
 * Describe: 创建交易订单（兑换详情）
 */
public class CreateOrderRequest extends BaseRequest<Result<ConvertCreateOrder>> {

    public CreateOrderRequest(DataCallback<Result<ConvertCreateOrder>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ConvertCreateOrder> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<ConvertCreateOrder>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * Every value except takerFee is sent exactly as the caller passed it, so the caller decides
     * how amounts and rates are formatted, and only the fee is converted here.
     */
    public void setParams(String userId, String amount, String symbol, String type, String rate, String takerAmount, double takerFee) {
        requestParams.put("user_id", userId);
        requestParams.put("amount", amount);
        requestParams.put("symbol", symbol);
        requestParams.put("type", type);
        requestParams.put("rate", rate);
        requestParams.put("taker_amount", takerAmount);
        // String.valueOf on a double follows Double.toString, so 0.002 is sent as "0.002", 0.0001
        // as "1.0E-4" and a whole 1 as "1.0".
        requestParams.put("taker_fee", String.valueOf(takerFee));
    }

    @Override
    protected String getRequestUrl() {
        return "bot/quickExchange/createOrder";
    }
}
