/*
 * Fetches the security-centre status with a POST to the userwallet/securityCentre path and turns
 * the JSON reply into a Result holding a SecurityCenterBean for the caller's DataCallback.
 */
package com.welvivia.mytoken.account.security;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.wallet.SecurityCenterBean;

public class SecurityCenterRequest extends BaseRequest<Result<SecurityCenterBean>> {
    public SecurityCenterRequest(DataCallback<Result<SecurityCenterBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<SecurityCenterBean> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson fills result.data
        // as a SecurityCenterBean rather than a generic map.
        return gson.fromJson(result, new TypeToken<Result<SecurityCenterBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "userwallet/securityCentre";
    }
}
