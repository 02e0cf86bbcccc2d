/*
 * Describes a GET request to "chaindata/transferinfo" that returns a Result holding a list of
 * TransferDetailBean, parsed with Gson through a TypeToken that preserves the generic type.
 * setParams fills the query values, and the page size is fixed at 20.
 */
package com.welvivia.mytoken.quote.coinhelper;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.TransferDetailBean;

import java.util.ArrayList;

public class TransferInfoRequest extends BaseRequest<Result<ArrayList<TransferDetailBean>>> {


    public TransferInfoRequest(DataCallback<Result<ArrayList<TransferDetailBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<TransferDetailBean>> parseResult(String data) {
        return gson.fromJson(data, new TypeToken<Result<ArrayList<TransferDetailBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Every value is passed as a string and put into the inherited requestParams under the
     * server's keys, with size always set to "20" whatever page is requested.
     */
    public void setParams(String money, String time, String currencyId, String marketId, String page) {
        requestParams.put("money", money);
        requestParams.put("time", time);
        requestParams.put("currency_id", currencyId);
        requestParams.put("market_id", marketId);
        requestParams.put("page", page);
        requestParams.put("size", "20");

    }

    @Override
    protected String getRequestUrl() {
        return "chaindata/transferinfo";
    }
}
