/*
 * Builds a GET request for the dex list and turns the JSON reply into a Result that wraps a
 * ListData of DexBean, using Gson. A caller creates it with a callback, fills the query map
 * through one of the two setParam overloads, and then sends it through the inherited request
 * machinery.
 */
package com.welvivia.mytoken.quote.defi;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.DexBean;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;

public class DexRequest extends BaseRequest<Result<ListData<DexBean>>> {

    public DexRequest(DataCallback<Result<ListData<DexBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ListData<DexBean>> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the nested generic type at runtime, which Gson
        // needs to build the DexBean elements rather than plain maps.
        return gson.fromJson(result, new TypeToken<Result<ListData<DexBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "/defi/dexlist";
    }

    public void setParam(int page, int size, String sort, int direction) {
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(size));
        requestParams.put("sort", sort);
        // Only 2 maps to "desc". Every other value, including 0 and 1, sends "asc".
        if (direction == 2) {
            requestParams.put("direction", "desc");
        } else {
            requestParams.put("direction", "asc");
        }
        // This overload always sends subject "all".
        requestParams.put("subject", "all");
    }

    public void setParam(int page, int size, String sort, int direction, String filter) {
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(size));
        requestParams.put("sort", sort);
        if (direction == 2) {
            requestParams.put("direction", "desc");
        } else {
            requestParams.put("direction", "asc");
        }
        // This overload leaves subject out entirely when the filter is null or empty.
        if (!TextUtils.isEmpty(filter)) {
            requestParams.put("subject", filter);
        }
    }

}
