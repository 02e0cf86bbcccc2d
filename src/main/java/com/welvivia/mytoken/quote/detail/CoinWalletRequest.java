/*
 * Builds the GET request to wallet/list for one coin and parses the reply into a Result holding a
 * ListData of CoinWalletBean.
 */
package com.welvivia.mytoken.quote.detail;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinWalletBean;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;

public class CoinWalletRequest extends BaseRequest<Result<ListData<CoinWalletBean>>> {
    public CoinWalletRequest(DataCallback<Result<ListData<CoinWalletBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ListData<CoinWalletBean>> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
        // CoinWalletBean items instead of generic maps.
        return gson.fromJson(response, new TypeToken<Result<ListData<CoinWalletBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "wallet/list";
    }

    public void setParam(String currencyId) {
        // Stores the coin id under currency_id in the inherited request parameters.
        requestParams.put("currency_id", currencyId);
    }
}
