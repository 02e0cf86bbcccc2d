/*
 * Fetches the contact configuration with a GET to the relative path config/appcontact. The JSON
 * body is parsed into a Result that wraps a ConfigItemList and is handed to the DataCallback given
 * at construction.
 */
package com.welvivia.mytoken.about;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ConfigItemList;
import com.welvivia.mytoken.model.Result;

public class ContactUsRequest extends BaseRequest<Result<ConfigItemList>> {

    public ContactUsRequest(DataCallback<Result<ConfigItemList>> callback) {
        super(callback);
    }

    @Override
    protected Result<ConfigItemList> parseResult(String json) {
        // The anonymous TypeToken keeps the full generic type Result<ConfigItemList>, so Gson
        // builds the nested objects and not untyped maps.
        return gson.fromJson(json, new TypeToken<Result<ConfigItemList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "config/appcontact";
    }
}
