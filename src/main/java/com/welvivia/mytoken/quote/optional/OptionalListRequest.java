/*
 * Describes the GET request to "currency/list" that loads a group's coins, and parses the JSON
 * reply into a Result of CoinList with Gson. Callers fill the query with setParams before sending
 * the request.
 */
package com.welvivia.mytoken.quote.optional;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;

public class OptionalListRequest extends BaseRequest<Result<CoinList>> {

    public OptionalListRequest(DataCallback<Result<CoinList>> callback) {
        super(callback);
    }

    @Override
    protected Result<CoinList> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the generic type Result<CoinList>, which would
        // otherwise be erased at runtime, so Gson can build the nested objects.
        return gson.fromJson(result, new TypeToken<Result<CoinList>>() {
        }.getType());
    }

    @Override
    protected String getRequestUrl() {
        return "currency/list";
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Sort and direction are sent only when sort is non-empty. An orderStatus of 2 maps to "desc"
     * and any other value to "asc", so 0 or 1 both sort ascending.
     */
    public void setParams(int groupType, int smartGroupId, String groupId, String sort, int orderStatus) {
        requestParams.put("group_type", String.valueOf(groupType));
        requestParams.put("smart_group_id", String.valueOf(smartGroupId));
        if (!TextUtils.isEmpty(sort)) {
            requestParams.put("sort", sort);
            // 2 means descending order
            if (orderStatus == 2) {
                requestParams.put("direction", "desc");
            } else {
                requestParams.put("direction", "asc");
            }
        }
        requestParams.put("id", groupId);


    }
}
