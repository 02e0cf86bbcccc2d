/*
 * Fetches the total bot assets with a GET to the relative path bot/user/query/totalAssets, and
 * parses the JSON reply into a Result holding a WalletTotalBean.
 */
package com.welvivia.mytoken.assets.wallet;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.bean.WalletTotalBean;

public class WalletTotalResquest extends BaseRequest<Result<WalletTotalBean>> {
    public WalletTotalResquest(DataCallback<Result<WalletTotalBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<WalletTotalBean> parseResult(String response) {
        // The TypeToken keeps the generic Result<WalletTotalBean> type, so Gson fills the inner
        // bean instead of leaving a raw map.
        return gson.fromJson(response, new TypeToken<Result<WalletTotalBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        // A relative path, resolved by the request base.
        return "bot/user/query/totalAssets";
    }
}
