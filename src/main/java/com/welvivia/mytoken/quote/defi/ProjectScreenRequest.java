/*
 * A GET request to `/defi/locktype` whose JSON is parsed by Gson into a `Result` holding a list of
 * `LockType`. Callers call `setParam` and then `doRequest`.
 */
package com.welvivia.mytoken.quote.defi;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.LockType;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class ProjectScreenRequest extends BaseRequest<Result<ArrayList<LockType>>> {

    /**
     * @param callback 回调
     */
    public ProjectScreenRequest(DataCallback<Result<ArrayList<LockType>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<LockType>> parseResult(String s) {
        // The anonymous `TypeToken` subclass keeps the full generic type available at runtime, so
        // Gson can build the nested list.
        return gson.fromJson(s, new TypeToken<Result<ArrayList<LockType>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParam() {
        // Every request sends the same `currency_id` value.
        requestParams.put("currency_id", "2");
    }

    @Override
    protected String getRequestUrl() {
        return "/defi/locktype";
    }
}
