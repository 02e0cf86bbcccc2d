/*
 * POST request to userwallet/kycPut that sends four KYC fields and parses the reply into a plain
 * Result. PrimaryAuthActivity fills these fields from its form.
 */
package com.welvivia.mytoken.account.security;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

/**
 * 添加or更新kyc信息
 */
public class KycputRequest extends BaseRequest<Result> {


    public KycputRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String json) {
        return gson.fromJson(json, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "userwallet/kycPut";
    }


    /**
     * Parameter names map to lower-camel keys, e.g. KycCode to kycCode. PrimaryAuthActivity passes
     * the ID number as KycCode, a two-letter country code as KycCountry, and "1" to "3" as
     * KycType.
     */
    public void setParams(String KycCode, String KycCountry, String KycName,String KycType) {
        requestParams.put("kycCode", KycCode);
        requestParams.put("kycCountry", KycCountry);
        requestParams.put("kycName", KycName);
        requestParams.put("kycType", KycType);
    }
}
