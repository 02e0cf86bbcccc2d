/*
 * Builds a POST to favorite/currencygroupremove that deletes the user coin group named by setId,
 * and parses the reply as a plain Result with no typed payload.
 */
package com.welvivia.mytoken.quote.group;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

public class GroupDeleteRequest extends BaseRequest<Result> {

    public GroupDeleteRequest(DataCallback<Result> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result parseResult(String s) {
        Type type = new TypeToken<Result>() {
        }.getType();
        return gson.fromJson(s, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setId(String id){
        // The id goes under user_currency_group_id, the same key that GroupRenameRequest uses.
        requestParams.put("user_currency_group_id",id);
    }

    @Override
    protected String getRequestUrl() {
        return "favorite/currencygroupremove";
    }
}
