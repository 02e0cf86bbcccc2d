/*
 * Fetches one page of the user's coin remarks with a GET to usercurrencynote/list and parses the
 * JSON reply into Result<RemarkBookList>. Callers build it with a callback and fill its parameters
 * through setParams.
 */
package com.welvivia.mytoken.remark;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.RemarkBookList;
import com.welvivia.mytoken.model.Result;

public class RemarkBookRequest extends BaseRequest<Result<RemarkBookList>> {

    /**
     * Number of rows asked for per page, sent as the size parameter.
     */
    public static final int PAGE_SIZE = 20;

    public RemarkBookRequest(DataCallback<Result<RemarkBookList>> callback) {
        super(callback);
    }

    @Override
    protected Result<RemarkBookList> parseResult(String obj) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson can build the nested
        // list type.
        return gson.fromJson(obj, new TypeToken<Result<RemarkBookList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "usercurrencynote/list";
    }

    /**
     * Example: setParams("", 2) sends page=2 and size=20 with no currency_id, so the list is not
     * filtered by coin; setParams("7", 1) also adds currency_id=7.
     */
    public void setParams(String tagCoinId, int page) {
        if (!TextUtils.isEmpty(tagCoinId)) {
            requestParams.put("currency_id", tagCoinId);
        }
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }
}
