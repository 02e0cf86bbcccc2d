/*
 * GET request, with no parameters, that asks the server to send an SMS code. Gson parses the JSON
 * reply into Result<CloudMsgCode>, and CloudPayDialog keeps its check_code for the payment call.
 */
package com.welvivia.mytoken.cloud;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CloudMsgCode;
import com.welvivia.mytoken.model.Result;

public class CloudSmsRequest extends BaseRequest<Result<CloudMsgCode>> {
    public CloudSmsRequest(DataCallback<Result<CloudMsgCode>> callback) {
        super(callback);
    }

    @Override
    protected Result<CloudMsgCode> parseResult(String data) {
        // The TypeToken keeps the generic type, so data is parsed as a CloudMsgCode.
        return gson.fromJson(data, new TypeToken<Result<CloudMsgCode>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "cloudBlock/user/getMsgCode/v1";
    }
}
