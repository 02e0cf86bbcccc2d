/*
 * Builds a GET request for the loan list and parses the JSON reply into a Result that wraps a
 * ListData of LoanBean, using Gson. LoanFragment creates one per load, fills page, size, sort,
 * direction and subject through setParam, and sends it with doRequest. The callback passed to the
 * constructor receives the parsed result or an error code.
 */
package com.welvivia.mytoken.quote.defi;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.LoanBean;
import com.welvivia.mytoken.model.Result;

public class LoanRequest extends BaseRequest<Result<ListData<LoanBean>>> {

    public LoanRequest(DataCallback<Result<ListData<LoanBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ListData<LoanBean>> parseResult(String result) {
        // The TypeToken keeps the full generic type so Gson builds LoanBean elements inside the
        // list.
        return gson.fromJson(result, new TypeToken<Result<ListData<LoanBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "/defi/loanlist";
    }

    /**
     * Values go into the inherited requestParams map as strings, so page 3 and size 20 are sent as
     * "3" and "20".
     */
    public void setParam(int page, int size, String sort, int direction, String filter) {
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(size));
        requestParams.put("sort", sort);
        // Only direction 2 sends "desc". The fragment's 0 and 1 both send "asc".
        if (direction == 2) {
            requestParams.put("direction", "desc");
        } else {
            requestParams.put("direction", "asc");
        }
        // A null or empty filter leaves subject out of the query.
        if (!TextUtils.isEmpty(filter)) {
            requestParams.put("subject", filter);
        }
    }

}
