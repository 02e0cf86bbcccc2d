/*
 * Builds a POST request that updates the user's account info and parses the reply into a plain
 * Result. setParams adds only the fields that are given.
 */
package com.welvivia.mytoken.account;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

import java.io.File;

public class UpdateAccountInfoRequest extends BaseRequest<Result> {

    public UpdateAccountInfoRequest(DataCallback<Result> callback) {
        super(callback);
    }


    @Override
    protected Result parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected String getRequestUrl() {
        return "user/updateAccountInfo";
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * A null file leaves the inherited file field as it was. Null or empty gender and nickname are
     * left out of the request params.
     */
    public void setParams(File file, String nickName, String gender) {
        if (file != null) {
            this.file = file;
        }
        if (!TextUtils.isEmpty(gender)) {
            requestParams.put("gender", gender);
        }
        if (!TextUtils.isEmpty(nickName)) {
            requestParams.put("nickName", nickName);
        }
    }

}
