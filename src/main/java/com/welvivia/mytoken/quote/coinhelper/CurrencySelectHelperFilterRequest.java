/*
 * Builds a paged GET to currency/currencyselecthelperfilter and parses the reply through Gson into
 * Result<SelectHelperFilterList>, with results delivered to the callback passed in.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.SelectHelperFilterList;

public class CurrencySelectHelperFilterRequest extends BaseRequest<Result<SelectHelperFilterList>> {
    public CurrencySelectHelperFilterRequest(DataCallback<Result<SelectHelperFilterList>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<SelectHelperFilterList> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<SelectHelperFilterList>>() {

        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * type is sent only when non-empty, so a null or empty type queries without that filter. size
     * is fixed at 20 per page, and page is passed as given; for example, an empty type and page
     * "2" send only size 20 and page 2.
     */
    public void setParams(String type, String page) {
        if (!TextUtils.isEmpty(type)) {
            requestParams.put("type", type);
        }
        requestParams.put("size", "20");
        requestParams.put("page", page);
    }

    @Override
    protected String getRequestUrl() {
        return "currency/currencyselecthelperfilter";
    }
}
