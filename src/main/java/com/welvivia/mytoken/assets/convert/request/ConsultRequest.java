/*
 * Requests the quick-exchange price list with a GET, using anchor and currency_id set through
 * setParams, and parses the reply into a Result of ConsultPrice items.
 */
package com.welvivia.mytoken.assets.convert.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ConsultPrice;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

/**
 * Describe: 报价列表请求体
 */
public class ConsultRequest extends BaseRequest<Result<ArrayList<ConsultPrice>>> {

    public ConsultRequest(DataCallback<Result<ArrayList<ConsultPrice>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ArrayList<ConsultPrice>> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<ArrayList<ConsultPrice>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Both values go into the inherited requestParams under the keys anchor and currency_id, so
     * this must be called before the request is sent for them to be included.
     */
    public void setParams(String anchor, String currency_id) {
        requestParams.put("anchor", anchor);
        requestParams.put("currency_id", currency_id);
    }

    @Override
    protected String getRequestUrl() {
        // This path has no bot/ prefix, unlike the order, fee-rate, details and history paths.
        return "quickExchange/getPriceList";
    }
}
