/*
 * A GET request for the relative path "currencylocked/lockedinfo" whose JSON body gson parses into
 * Result<LockInfoBean>. Like EthRequest, it supplies only the parsing, the method and the path to
 * BaseRequest, and the parsed result goes to the DataCallback given at construction.
 */
package com.welvivia.mytoken.quote.quotelist;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.LockInfoBean;

public class LockedInfoRequest extends BaseRequest<Result<LockInfoBean>> {
    public LockedInfoRequest(DataCallback<Result<LockInfoBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<LockInfoBean> parseResult(String result) {
        // The TypeToken subclass keeps the generic type Result<LockInfoBean> at runtime, so gson
        // can build the nested data object.
        return gson.fromJson(result, new TypeToken<Result<LockInfoBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "currencylocked/lockedinfo";
    }
}
