/*
 * Asks marketindex/refreshprice for current data on a set of indexes, identified by id, using GET.
 * It parses the reply into Result<ArrayList<Index>> with Gson so the fragment can update matching
 * rows.
 */
package com.welvivia.mytoken.quote.index;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.index.Index;

import java.util.ArrayList;

public class IndexUpdateRequest extends BaseRequest<Result<ArrayList<Index>>> {
    public IndexUpdateRequest(DataCallback<Result<ArrayList<Index>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ArrayList<Index>> parseResult(String s) {
        return gson.fromJson(s, new TypeToken<Result<ArrayList<Index>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Joins the non-empty marketIndexId values with a comma after each one; for example, ids a, an
     * empty one and b give "a,b,". A null or empty list adds no market_index_ids parameter at all.
     */
    public void setParams(ArrayList<Index> indexList) {
        if (indexList == null || indexList.size() == 0) return;
        StringBuilder builder = new StringBuilder("");
        for (Index index : indexList) {
            String id = index.marketIndexId;
            if (TextUtils.isEmpty(id)) continue;
            builder.append(id);
            builder.append(",");
        }
        requestParams.put("market_index_ids", builder.toString());
    }

    @Override
    protected String getRequestUrl() {
        return "marketindex/refreshprice";
    }
}
