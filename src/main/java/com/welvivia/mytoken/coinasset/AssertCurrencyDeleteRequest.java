/*
 * Posts a currency id and an asset book id to asset/deletecurrency and parses the reply into a raw
 * Result with no typed payload. setParams fills the two fields before the request is sent.
 */
package com.welvivia.mytoken.coinasset;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class AssertCurrencyDeleteRequest extends BaseRequest<Result> {
    public AssertCurrencyDeleteRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * Note the argument order: currency id first, then asset book id.
     */
    public void setParams(String currencyId,String asset_book_id) {
        requestParams.put("asset_book_id", asset_book_id);
        requestParams.put("currency_id", currencyId);
    }

    @Override
    protected String getRequestUrl() {
        return "asset/deletecurrency";
    }
}
