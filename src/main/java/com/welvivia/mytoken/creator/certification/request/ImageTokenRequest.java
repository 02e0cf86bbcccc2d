/*
 * Fetches a string token with a GET that takes no parameters, and the reply body is parsed into a
 * Result whose data is a plain String.
 */
package com.welvivia.mytoken.creator.certification.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class ImageTokenRequest extends BaseRequest<Result<String>> {

    public ImageTokenRequest(DataCallback<Result<String>> callback) {
        super(callback);
    }

    @Override
    protected Result<String> parseResult(String body) {
        // The anonymous TypeToken subclass keeps the generic argument at run time, so Gson builds
        // Result<String> rather than a raw Result.
        return gson.fromJson(body, new TypeToken<Result<String>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }


    @Override
    protected String getRequestUrl() {
        return "common/uploadimagetoken";
    }
}
