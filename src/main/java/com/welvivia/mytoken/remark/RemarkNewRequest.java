/*
 * Builds the POST request that creates a remark at usercurrencynote/create and parses the JSON
 * reply into Result<RemarkBook>.
 */
package com.welvivia.mytoken.remark;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.RemarkBook;
import com.welvivia.mytoken.model.Result;

public class RemarkNewRequest extends BaseRequest<Result<RemarkBook>> {

    public RemarkNewRequest(DataCallback<Result<RemarkBook>> callback) {
        super(callback);
    }

    @Override
    protected Result<RemarkBook> parseResult(String responseString) {
        // The anonymous TypeToken subclass keeps the generic type information, so Gson can build
        // the nested RemarkBook inside the Result.
        return gson.fromJson(responseString, new TypeToken<Result<RemarkBook>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams(String coinId, String remark) {
        requestParams.put("note", remark);
        // The note is always sent. currency_id is added only when coinId is non-empty, so a null
        // or empty id creates a note with no currency.
        if (!TextUtils.isEmpty(coinId))
            requestParams.put("currency_id", coinId);
    }

    @Override
    protected String getRequestUrl() {
        return "usercurrencynote/create";
    }
}
