/*
 * Fetches grouped coin suggestions for one user currency group with a GET to
 * "currency/currencyoptional" and parses the JSON reply into Result<ListData<OptionBean>>. A
 * caller sets the group id with setParam, then calls doRequest.
 */
package com.welvivia.mytoken.quote.optional;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.OptionBean;
import com.welvivia.mytoken.model.Result;

public class OptionalDefaultRequest extends BaseRequest<Result<ListData<OptionBean>>> {
    public OptionalDefaultRequest(DataCallback<Result<ListData<OptionBean>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ListData<OptionBean>> parseResult(String string) {
        // The anonymous TypeToken subclass keeps the nested generic types at runtime, so Gson
        // builds OptionBean elements rather than generic maps.
        return gson.fromJson(string, new TypeToken<Result<ListData<OptionBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }


    public void setParam(String user_currency_group_id) {
        requestParams.put("user_currency_group_id", user_currency_group_id);
    }

    @Override
    protected String getRequestUrl() {
        return "currency/currencyoptional";
    }


}
