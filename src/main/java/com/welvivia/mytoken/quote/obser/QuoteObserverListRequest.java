/*
 * Builds GET requests for a page of observer items, or for items newer than a given point, and
 * parses the JSON reply into a Result of ObserverList. The setter that is called chooses the query
 * parameters, and the futures setters also switch the endpoint. Call one setter before doRequest.
 */
package com.welvivia.mytoken.quote.obser;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.observer.ObserverList;

public class QuoteObserverListRequest extends BaseRequest<Result<ObserverList>> {
    public static final int PAGE_SIZE = 20;
    /**
     * Set only by the futures setters and never cleared, so an instance that has used one of them
     * keeps the futures endpoint.
     */
    private boolean isFuture = false;
    public QuoteObserverListRequest(DataCallback<Result<ObserverList>> callback) {
        super(callback);
    }

    @Override
    protected Result<ObserverList> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<ObserverList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        if (isFuture) {
            return "data/futuresdesktopdata";
        } else {
            return "data/readingsessionlist";
        }

    }

    /**
     * Paged query: next_id is sent only when non-empty, so a null id asks for the first page. size
     * is always PAGE_SIZE.
     */
    public void setParams(String filterField, String id) {
        if (!TextUtils.isEmpty(filterField)) {
            requestParams.put("filter_field", filterField);
        }
        if (!TextUtils.isEmpty(id)) {
            requestParams.put("next_id", String.valueOf(id));
        }
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }

    /**
     * Query for items newer than ts. Unlike the paged setters, it sends no size.
     */
    public void setRefreshParams(String filterField, long ts) {
        if (!TextUtils.isEmpty(filterField)) {
            requestParams.put("filter_field", filterField);
        }
        requestParams.put("ts", String.valueOf(ts));
    }

    public void setFutureRefreshParams(String filterField, long ts) {

        isFuture = true;
        if (!TextUtils.isEmpty(filterField)) {
            requestParams.put("filter_field", filterField);
        }
        requestParams.put("ts", String.valueOf(ts));
    }

    /**
     * Futures version of setParams: nextId and id are each sent only when non-empty, and size is
     * always PAGE_SIZE.
     */
    public void setFutureParams(String filterField, String nextId,String id) {
        isFuture = true;
        if (!TextUtils.isEmpty(filterField)) {
            requestParams.put("filter_field", filterField);
        }
        if (!TextUtils.isEmpty(nextId)) {
            requestParams.put("next_id", String.valueOf(nextId));
        }

        if (!TextUtils.isEmpty(id)) {
            requestParams.put("id", String.valueOf(id));
        }
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }
}
