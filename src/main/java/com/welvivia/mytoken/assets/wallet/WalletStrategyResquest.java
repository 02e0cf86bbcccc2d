/*
 * Fetches the bot assets with a GET to the relative path bot/user/query/botAssets, and parses the
 * JSON reply into a Result holding a WalletStrategyBean for the callback.
 */
package com.welvivia.mytoken.assets.wallet;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.bean.WalletStrategyBean;

public class WalletStrategyResquest extends BaseRequest<Result<WalletStrategyBean>> {
    public WalletStrategyResquest(DataCallback<Result<WalletStrategyBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<WalletStrategyBean> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
        // WalletStrategyBean inside Result instead of untyped maps.
        return gson.fromJson(response, new TypeToken<Result<WalletStrategyBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        // A relative path, resolved by the request base.
        return "bot/user/query/botAssets";
    }
}
