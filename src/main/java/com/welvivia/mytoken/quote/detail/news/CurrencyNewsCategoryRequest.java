/*
 * Builds the GET request for a coin's news categories at currency/categorylist and parses the JSON
 * reply with Gson into a Result of CategoryList. The parsed result goes to the callback given to
 * the constructor.
 */
package com.welvivia.mytoken.quote.detail.news;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CategoryList;
import com.welvivia.mytoken.model.Result;

public class CurrencyNewsCategoryRequest extends BaseRequest<Result<CategoryList>> {

    public CurrencyNewsCategoryRequest(DataCallback<Result<CategoryList>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<CategoryList> parseResult(String data) {
        // The anonymous TypeToken keeps the generic type, so Gson can build the nested
        // CategoryList inside Result.
        return gson.fromJson(data, new TypeToken<Result<CategoryList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String comId, String marketId) {
        // com_id is put as given, while market_id is added only when it is non-empty.
        requestParams.put("com_id", comId);
        if (!TextUtils.isEmpty(marketId)) {
            requestParams.put("market_id", marketId);
        }
    }

    @Override
    protected String getRequestUrl() {
        return "currency/categorylist";
    }
}
