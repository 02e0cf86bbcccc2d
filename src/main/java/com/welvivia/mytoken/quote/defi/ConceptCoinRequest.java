/*
 * Builds and parses the POST request to /currency/list that returns one page of coins for
 * ConceptCoinFragment. setParam fills the inherited requestParams, and parseResult turns the JSON
 * body into a Result wrapping a ListData of ConceptCoinBean. setParam must be called before
 * doRequest.
 */
package com.welvivia.mytoken.quote.defi;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ConceptCoinBean;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;

public class ConceptCoinRequest extends BaseRequest<Result<ListData<ConceptCoinBean>>> {

    public ConceptCoinRequest(DataCallback<Result<ListData<ConceptCoinBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ListData<ConceptCoinBean>> parseResult(String json) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
        // ConceptCoinBean items instead of untyped maps.
        return gson.fromJson(json, new TypeToken<Result<ListData<ConceptCoinBean>>>() {
        }.getType());
    }

    @Override
    protected String getRequestUrl() {
        return "/currency/list";
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * smart_group_id is always 210. group_type is 5 for the unranked group and 2 for the ranked
     * one.
     */
    public void setParam(int page, int size, String sort, int direction, boolean isNoRank, String subject, String id) {
        requestParams.put("smart_group_id", "210");
        if (isNoRank) {
            requestParams.put("group_type", "5");
        } else {
            requestParams.put("group_type", "2");
        }
        requestParams.put("id", id);
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(size));
        // An empty or null sort falls back to id.
        if (!TextUtils.isEmpty(sort)) {
            requestParams.put("sort", sort);
        } else {
            requestParams.put("sort", "id");
        }
        // Only direction 1 means asc. Both 0 and 2 send desc, so the default state sends id desc.
        if (direction == 1) {
            requestParams.put("direction", "asc");
        } else {
            requestParams.put("direction", "desc");
        }
        // subject is left out when it is empty.
        if (!TextUtils.isEmpty(subject))
            requestParams.put("subject", subject);
    }

}
