/*
 * Requests the /asset/getusercard path with GET and parses the JSON reply into
 * Result<PersonCandy>, which goes to the DataCallback. The class only supplies the method, path
 * and parser to BaseRequest.
 */
package com.welvivia.mytoken.account;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.PersonCandy;
import com.welvivia.mytoken.model.Result;

public class CandyRequest extends BaseRequest<Result<PersonCandy>> {

    public CandyRequest(DataCallback<Result<PersonCandy>> callback) {
        super(callback);
    }

    @Override
    protected Result<PersonCandy> parseResult(String data) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
        // PersonCandy inside Result rather than a generic map.
        return gson.fromJson(data, new TypeToken<Result<PersonCandy>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "/asset/getusercard";
    }
}
