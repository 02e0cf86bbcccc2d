/*
 * Describes one GET call to exchange/medialistv1 that fetches a page of exchange post cards. The
 * JSON reply is decoded into a Result wrapping a ListData of ExchangePostCard. The caller passes a
 * callback to the constructor and fills the query through setParam.
 */
package com.welvivia.mytoken.main.message.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ExchangePostCard;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;

public class ExchangePostRequest extends BaseRequest<Result<ListData<ExchangePostCard>>> {
    public ExchangePostRequest(DataCallback<Result<ListData<ExchangePostCard>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ListData<ExchangePostCard>> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the full nested generic type, which a plain class
        // literal would lose to erasure, so Gson builds the list items as ExchangePostCard.
        return gson.fromJson(response, new TypeToken<Result<ListData<ExchangePostCard>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "exchange/medialistv1";
    }

    /**
     * Page 2 is sent as the string "2"; type and size are fixed, so each call asks for 20 items of
     * the same type.
     */
    public void setParam(int page) {
        requestParams.put("type", "6");
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", "20");
    }
}
