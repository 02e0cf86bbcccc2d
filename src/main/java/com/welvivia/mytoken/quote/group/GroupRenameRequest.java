/*
 * Builds a POST to favorite/currencygrouprename that renames one user coin group, and parses the
 * reply as a plain Result.
 */
package com.welvivia.mytoken.quote.group;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

public class GroupRenameRequest extends BaseRequest<Result> {
    public GroupRenameRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String s) {
        Type type=new TypeToken<Result>(){}.getType();
        return gson.fromJson(s,type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams(String id,String name){
        // The id and the new name are set in one call. The id uses the same user_currency_group_id
        // key as GroupDeleteRequest.
        requestParams.put("user_currency_group_id",id);
        requestParams.put("name",name);
    }

    @Override
    protected String getRequestUrl() {
        return "favorite/currencygrouprename";
    }
}
