/*
 * Requests the account's WeChat information with a GET to userwechat/getinfo, adding no
 * parameters, and parses the JSON reply with Gson into a Result wrapping an AccountWeChatBean.
 */
package com.welvivia.mytoken.account;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AccountWeChatBean;
import com.welvivia.mytoken.model.Result;

public class QueryWeChatVerificationRequest extends BaseRequest<Result<AccountWeChatBean>> {

    public QueryWeChatVerificationRequest( DataCallback<Result<AccountWeChatBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<AccountWeChatBean> parseResult(String result) {
        // TypeToken preserves the generic argument so Gson fills an AccountWeChatBean inside the
        // Result.
        return gson.fromJson(result, new TypeToken<Result<AccountWeChatBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "userwechat/getinfo";
    }
}
