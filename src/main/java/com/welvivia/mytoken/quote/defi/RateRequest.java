/*
 * A GET request to `/defi/ratelist` whose JSON Gson parses into a `Result` holding a list of
 * `ListData<RateBean>` groups. `setParam` adds the subject, and must be called before `doRequest`.
 */
package com.welvivia.mytoken.quote.defi;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.defi.RateBean;

import java.util.ArrayList;

public class RateRequest extends BaseRequest<Result<ArrayList<ListData<RateBean>>>> {

    /**
     * @param callback 回调
     */
    public RateRequest(DataCallback<Result<ArrayList<ListData<RateBean>>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<ListData<RateBean>>> parseResult(String s) {
        // The `TypeToken` keeps the nested generic type available at runtime for Gson.
        return gson.fromJson(s, new TypeToken<Result<ArrayList<ListData<RateBean>>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParam(String subject) {
        // A null or empty subject adds no parameter, so the request then goes out without
        // `subject`.
        if (!TextUtils.isEmpty(subject)) {
            requestParams.put("subject", subject);
        }
    }

    @Override
    protected String getRequestUrl() {
        return "/defi/ratelist";
    }
}
