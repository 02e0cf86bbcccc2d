/*
 * Builds a GET request to priceReminder/cancelPriceReminder from the three query values that
 * setParams puts into the inherited requestParams, and parses the JSON answer into a raw Result
 * with the shared gson.
 */
package com.welvivia.mytoken.quote.detail.remind;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

/**
 * Switches one reminder off without deleting it. ConfirmPriceReminderRequest switches it on
 * again with the same parameters.
 */
public class CancelPriceReminderRequest extends BaseRequest<Result> {
    public CancelPriceReminderRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * ConfirmPriceReminderRequest inherits this method and changes only the URL, so these three
     * keys serve both endpoints.
     */
    public void setParams(String id, String currencyInfoId, String currencyType) {
        requestParams.put("id", id);
        requestParams.put("currencyInfoId", currencyInfoId);
        requestParams.put("currencyType", currencyType);
    }

    @Override
    protected String getRequestUrl() {
        return "priceReminder/cancelPriceReminder";
    }
}
