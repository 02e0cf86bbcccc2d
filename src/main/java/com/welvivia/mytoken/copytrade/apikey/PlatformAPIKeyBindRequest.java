/*
 * Builds the POST that binds an exchange account to the copy-trade service at the base URL plus
 * api/accessExchange, and parses the reply into a Result holding raw JSON. Callers fill
 * requestParams with one of the two setters before doRequest. setAPIKeyBindParams serves key,
 * secret and passphrase binds; setOAuthBindParams serves token binds. Both setters write exchange
 * and is_master.
 */
package com.welvivia.mytoken.copytrade.apikey;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.Result;

public class PlatformAPIKeyBindRequest extends CopyTradeModuleBaseRequest<Result<JsonElement>> {

    public PlatformAPIKeyBindRequest(DataCallback<Result<JsonElement>> callback) {
        super(callback);
    }

    @Override
    protected Result<JsonElement> parseResult(String result) {
        // The anonymous TypeToken keeps the generic Result<JsonElement> type that erasure would
        // otherwise drop, so Gson sees the full type when building the wrapper.
        return gson.fromJson(result, new TypeToken<Result<JsonElement>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "api/accessExchange";
    }

    public void setOAuthBindParams(String token, String platform, String shareFollowLists) {
        requestParams.put("token", token);
        requestParams.put("exchange", platform);
        requestParams.put("is_master", shareFollowLists);
    }

    public void setAPIKeyBindParams(String apiKey, String apiSecret, String apiPwd, String platform, String accountAlias, String shareFollowLists, String whiteIPs) {
        requestParams.put("key", apiKey);
        requestParams.put("secret", apiSecret);
        requestParams.put("passphrase", apiPwd);
        requestParams.put("exchange", platform);
        requestParams.put("remark", accountAlias);
        requestParams.put("is_master", shareFollowLists);
        requestParams.put("ips", whiteIPs);
    }
}
