/*
 * Requests one page of DeFi lock-up projects with a GET to /defi/locklist. The JSON reply is
 * parsed into Result<ObjectData<LockListBean>> for the callback. Callers fill the query with
 * setParam before calling doRequest.
 */
package com.welvivia.mytoken.quote.defi;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.LockListBean;
import com.welvivia.mytoken.model.ObjectData;
import com.welvivia.mytoken.model.Result;

/**
 * @Description: defi 锁仓数据
 */
public class LockRequest extends BaseRequest<Result<ObjectData<LockListBean>>> {

    public LockRequest(DataCallback<Result<ObjectData<LockListBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ObjectData<LockListBean>> parseResult(String jsonStr) {
        // The anonymous TypeToken keeps the full nested generic type, so Gson can build the inner
        // items.
        return gson.fromJson(jsonStr, new TypeToken<Result<ObjectData<LockListBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * direction 2 maps to "desc", while 0 and 1 both send "asc". subject is added only when
     * non-empty; category and sort are put as given.
     */
    public void setParam(int page, int size, String category, String sort, int direction, String subject) {
        requestParams.put("category", category);
        requestParams.put("sort", sort);
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(size));
        if (direction == 2) {
            requestParams.put("direction", "desc");
        } else {
            requestParams.put("direction", "asc");
        }
        if (!TextUtils.isEmpty(subject)) {
            requestParams.put("subject", subject);
        }
    }

    @Override
    protected String getRequestUrl() {
        return "/defi/locklist";
    }
}
