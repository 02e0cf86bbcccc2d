/*
 * GET request to the currency detail endpoint that parses the reply as a Result wrapping
 * CoinDetail. setParams adds the identifying query values before the base class sends the request.
 */
package com.welvivia.mytoken.quote.detail;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinDetail;
import com.welvivia.mytoken.model.Result;

public class CoinDetailRequest extends BaseRequest<Result<CoinDetail>> {
    public CoinDetailRequest(DataCallback<Result<CoinDetail>> callback) {
        super(callback);
    }

    @Override
    protected Result<CoinDetail> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<CoinDetail>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Each argument is added only when non-empty, so a null or "" value leaves its key out of the
     * query instead of sending it blank. Any combination of the three may be given.
     */
    public void setParams(String currencyId, String marketId, String marketName) {
        if (!TextUtils.isEmpty(currencyId)) {
            requestParams.put("com_id", currencyId);
        }
        if (!TextUtils.isEmpty(marketId)) {
            requestParams.put("market_id", marketId);
        }
        if (!TextUtils.isEmpty(marketName)) {
            requestParams.put("market_name", marketName);
        }
    }

    @Override
    protected String getRequestUrl() {
        return "currency/currencydetail";
    }


}
