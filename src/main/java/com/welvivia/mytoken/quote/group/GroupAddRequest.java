/*
 * Builds a POST to favorite/currencygroupadd that creates a coin group under the name given to
 * setParams, and parses the reply into Result<CoinGroup>.
 */
package com.welvivia.mytoken.quote.group;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

public class GroupAddRequest extends BaseRequest<Result<CoinGroup>> {

    public GroupAddRequest(DataCallback<Result<CoinGroup>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<CoinGroup> parseResult(String s) {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a CoinGroup
        // payload rather than an untyped map.
        Type type = new TypeToken<Result<CoinGroup>>() {
        }.getType();
        return gson.fromJson(s, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams(String name){
        requestParams.put("name",name);
    }

    @Override
    protected String getRequestUrl() {
        return "favorite/currencygroupadd";
    }

}
