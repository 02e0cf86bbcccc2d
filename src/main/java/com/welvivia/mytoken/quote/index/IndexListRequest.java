/*
 * Describes the paged GET request to marketindex/list. setParams fills in page, a fixed size of
 * PAGE_SIZE and a debug flag, and parseResult turns the JSON body into Result<IndexList> through
 * Gson.
 */
package com.welvivia.mytoken.quote.index;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.index.IndexList;

public class IndexListRequest extends BaseRequest<Result<IndexList>> {
    public static final int PAGE_SIZE = 20;

    public IndexListRequest(DataCallback<Result<IndexList>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<IndexList> parseResult(String s) {
        return gson.fromJson(s, new TypeToken<Result<IndexList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * page counts from 1, as the fragment sends 1 on refresh. size always equals PAGE_SIZE, so the
     * fragment can spot a short last page.
     */
    public void setParams(int page) {
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
        requestParams.put("debug", "ico_PekingMyTk");
    }

    @Override
    protected String getRequestUrl() {
        return "marketindex/list";
    }
}
