/*
 * Describes a GET request to the relative path chaindata/ordermonitorlist. Gson parses the JSON
 * reply into Result<OrderMonitorList>, which goes to the DataCallback given at construction.
 */
package com.welvivia.mytoken.quote.coinhelper;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.OrderMonitorList;

public class OrderMonitorListRequest extends BaseRequest<Result<OrderMonitorList>> {
    public OrderMonitorListRequest(DataCallback<Result<OrderMonitorList>> callback) {
        super(callback);
    }

    @Override
    protected Result<OrderMonitorList> parseResult(String responseStr) {
        // The anonymous TypeToken subclass keeps the generic argument, which a plain class literal
        // would lose, so Gson can build the nested OrderMonitorList.
        return gson.fromJson(responseStr, new TypeToken<Result<OrderMonitorList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Stores the three values in the inherited requestParams under money, currency_id and times;
     * call it before sending.
     */
    public void setParams(String money, String currency_id, String times) {
        requestParams.put("money", money);
        requestParams.put("currency_id", currency_id);
        requestParams.put("times", times);
    }

    @Override
    protected String getRequestUrl() {
        return "chaindata/ordermonitorlist";
    }
}
