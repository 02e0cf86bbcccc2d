/*
 * Posts a currency id to the getYesterDayIncome path and passes the Gson-parsed Result<YesInCome>
 * to the callback given at construction; setParam supplies the id before the request is sent.
 */
package com.welvivia.mytoken.cloud;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.YesInCome;

public class YesInComeRequest extends BaseRequest<Result<YesInCome>> {

    public YesInComeRequest(DataCallback<Result<YesInCome>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<YesInCome> parseResult(String s) {
        // The anonymous TypeToken subclass carries the full generic type, so Gson can build the
        // nested YesInCome.
        return gson.fromJson(s, new TypeToken<Result<YesInCome>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "cloudBlock/user/getYesterDayIncome/v1";
    }

    public void setParam(String currency_id) {
        requestParams.put("currency_id", currency_id);
    }
}
