/*
 * Fetches a page from notify/exchangepushlist over GET and decodes it into a Result wrapping a
 * ListData of KeyQuoteBean, the same paged wrapper the exchange post request uses. Callers supply
 * the callback at construction and the page through setParam.
 */
package com.welvivia.mytoken.main.message.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.KeyQuoteBean;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;

public class KeyQuoteRequest extends BaseRequest<Result<ListData<KeyQuoteBean>>> {

    public KeyQuoteRequest(DataCallback<Result<ListData<KeyQuoteBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ListData<KeyQuoteBean>> parseResult(String response) {
        // The TypeToken keeps both levels of the generic type, so the inner items come out as
        // KeyQuoteBean.
        return gson.fromJson(response, new TypeToken<Result<ListData<KeyQuoteBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "notify/exchangepushlist";
    }

    /**
     * For page 4 this adds page "4" and size "20"; no other query fields are sent.
     */
    public void setParam(int page) {
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", "20");
    }
}
