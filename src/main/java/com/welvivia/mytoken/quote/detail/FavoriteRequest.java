/*
 * Adds a coin to favorites or removes it with a POST whose endpoint depends on a flag set in
 * setParams. The reply is parsed into a raw Result with no typed data.
 */
package com.welvivia.mytoken.quote.detail;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class FavoriteRequest extends BaseRequest<Result> {
    private boolean isAddStar;

    public FavoriteRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        // The flag is read when the URL is built, so setParams must run first; until then the
        // field is false and the request goes to currency/removefavorite.
        return isAddStar ? "currency/addfavorite" : "currency/removefavorite";
    }

    /**
     * @param comId     coin id
     * @param marketId  market id, only sent when not empty
     * @param isAddStar true to add the favorite, false to remove it
     */
    public void setParams(String comId, String marketId, boolean isAddStar) {
        this.isAddStar = isAddStar;
        if (!TextUtils.isEmpty(marketId))
            requestParams.put("market_id", marketId);
        // com_id is put whether or not it is empty.
        requestParams.put("com_id", comId);
    }
}
