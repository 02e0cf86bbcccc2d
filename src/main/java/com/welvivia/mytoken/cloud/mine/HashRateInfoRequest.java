/*
 * GET request for hash-rate information about one currency. The caller fills currency_id through
 * setParam before sending. Gson parses the body into a Result holding a MinePowerBean.
 */
package com.welvivia.mytoken.cloud.mine;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.MinePowerBean;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

public class HashRateInfoRequest extends BaseRequest<Result<MinePowerBean>> {

    public HashRateInfoRequest(DataCallback<Result<MinePowerBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<MinePowerBean> parseResult(String data) {
        // The TypeToken keeps the generic Result<MinePowerBean> type for Gson.
        Type type = new TypeToken<Result<MinePowerBean>>() {
        }.getType();
        return gson.fromJson(data, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParam(String currencyId) {
        // The value is put into requestParams as given; a later call with the same key replaces
        // it.
        requestParams.put("currency_id", currencyId);
    }

    @Override
    protected String getRequestUrl() {
        return "cloudBlock/user/getHashRateInfo/v1";
    }
}
