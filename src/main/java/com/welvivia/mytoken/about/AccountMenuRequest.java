/*
 * Defines a GET request to the config/appconfigurablemenu path. The JSON response is parsed with
 * Gson into a Result of ConfigItemList, and the constructor hands the callback to BaseRequest.
 */
package com.welvivia.mytoken.about;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ConfigItemList;
import com.welvivia.mytoken.model.Result;

public class AccountMenuRequest extends BaseRequest<Result<ConfigItemList>> {
    public AccountMenuRequest(DataCallback<Result<ConfigItemList>> callback) {
        super(callback);
    }

    @Override
    protected Result<ConfigItemList> parseResult(String json) {
        // The anonymous TypeToken subclass keeps the generic type arguments, so Gson builds a
        // ConfigItemList inside the Result instead of generic maps.
        return gson.fromJson(json, new TypeToken<Result<ConfigItemList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "config/appconfigurablemenu";
    }
}
