/*
 * Describes a POST to /common/getmobilecode for the BaseRequest machinery: setParams fills
 * requestParams and parseResult turns the JSON reply into a Result wrapping a Gt3Api2Bean.
 */
package com.welvivia.mytoken.account;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Gt3Api2Bean;
import com.welvivia.mytoken.model.Result;

public class GetMobileCodeRequest extends BaseRequest<Result<Gt3Api2Bean>> {


    public GetMobileCodeRequest( DataCallback<Result<Gt3Api2Bean>> callback) {
        super(callback);
    }

    @Override
    protected Result<Gt3Api2Bean> parseResult(String result) {
        // The anonymous TypeToken subclass carries the full generic type Result<Gt3Api2Bean>,
        // which a plain class literal cannot express, so Gson can build the nested bean.
        return gson.fromJson(result, new TypeToken<Result<Gt3Api2Bean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * Must be called before the request is sent; every argument is stored unchanged under its key,
     * the last three under the geetest_ keys.
     */
    public void setParams(String methodType, String intlTelCode, String mobile, String gtServer, String geetestChallenge,
                          String geetestValidate, String geetestSeccode) {
        requestParams.put("intl_tel_code", intlTelCode);
        requestParams.put("method_type", methodType);
        requestParams.put("mobile", mobile);
        requestParams.put("gtServer", gtServer);
        requestParams.put("geetest_challenge", geetestChallenge);
        requestParams.put("geetest_validate", geetestValidate);
        requestParams.put("geetest_seccode", geetestSeccode);
    }

    @Override
    protected String getRequestUrl() {
        return "/common/getmobilecode";
    }
}
