/*
 * Fetches the user's reminder list with a GET request to the relative path "currency/alarmlist".
 * The base class's gson parses the response into Result<RemindData>, which goes to the
 * DataCallback passed in.
 */
package com.welvivia.mytoken.remind;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.RemindData;
import com.welvivia.mytoken.model.Result;

public class RemindListRequest extends BaseRequest<Result<RemindData>> {

    public RemindListRequest(DataCallback<Result<RemindData>> callback) {
        super(callback);
    }

    @Override
    protected Result<RemindData> parseResult(String res) {
        // The TypeToken keeps the generic type, so Gson builds a RemindData inside the Result.
        return gson.fromJson(res, new TypeToken<Result<RemindData>>() {
        }.getType());
    }


    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "currency/alarmlist";
    }
}
