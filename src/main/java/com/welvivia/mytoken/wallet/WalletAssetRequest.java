/*
 * Sends a POST to userwallet/asset and parses the JSON reply into Result<WalletAssetBean>. The
 * parse goes through a Gson TypeToken subclass, so the generic type survives at runtime. The
 * caller's DataCallback is handed to BaseRequest through the constructor.
 */
package com.welvivia.mytoken.wallet;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.wallet.WalletAssetBean;

public class WalletAssetRequest extends BaseRequest<Result<WalletAssetBean>> {

    public WalletAssetRequest(DataCallback<Result<WalletAssetBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<WalletAssetBean> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<WalletAssetBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "userwallet/asset";
    }

    public void setParams(String symbol) {
        // Sends the three listed USDT variants as plain USDT, so "eUSDT" becomes symbol=USDT. Any
        // other value, null included, is put as given.
        if ("tUSDT".equals(symbol) || "eUSDT".equals(symbol) || "eosUSDT".equals(symbol)) {
            symbol = "USDT";
        }
        requestParams.put("symbol", symbol);
    }
}
