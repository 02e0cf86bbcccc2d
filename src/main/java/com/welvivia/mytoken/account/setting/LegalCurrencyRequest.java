/*
 * Describes a GET request to the relative path ticker/legalcurrencylist and turns its JSON body
 * into a Result holding a LegalCurrencyList for the DataCallback.
 */
package com.welvivia.mytoken.account.setting;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.LegalCurrencyList;
import com.welvivia.mytoken.model.Result;

public class LegalCurrencyRequest extends BaseRequest<Result<LegalCurrencyList>> {
    public LegalCurrencyRequest(DataCallback<Result<LegalCurrencyList>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<LegalCurrencyList> parseResult(String result) {
        // The anonymous TypeToken keeps the generic arguments, so gson builds a LegalCurrencyList
        // inside the Result instead of untyped maps.
        return gson.fromJson(result, new TypeToken<Result<LegalCurrencyList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "ticker/legalcurrencylist";
    }
}
