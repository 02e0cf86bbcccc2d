/*
 * Sends a POST that stars or unstars one market for the user, choosing the endpoint from the flag
 * given to setParams and parsing the reply into a bare Result. setParams has to run before the URL
 * is read, since getRequestUrl only looks at the flag it stores.
 */
package com.welvivia.mytoken.quote.worldquote.myexchange;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class ExchangeFavoriteRequest extends BaseRequest<Result> {
    /**
     * False by default, so getRequestUrl returns the remove path until setParams sets it to true.
     */
    private boolean isAddStar;

    public ExchangeFavoriteRequest(DataCallback<Result> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result parseResult(String data) {
        return gson.fromJson(data, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return isAddStar ? "exchange/addfavorite" : "exchange/removefavorite";
    }

    public void setParams(String marketId, boolean isStar) {
        this.isAddStar = isStar;
        // A null or empty id is left out of the parameters entirely rather than sent as an empty
        // value.
        if (!TextUtils.isEmpty(marketId)) {
            requestParams.put("market_id", marketId);
        }
    }
}
