/*
 * Describes a GET to media/getauthorinfo whose JSON response is parsed by the inherited gson into
 * a Result<AuthorInfoBean>. setParam supplies the two query values.
 */
package com.welvivia.mytoken.news.newsflash.subscribe;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AuthorInfoBean;
import com.welvivia.mytoken.model.Result;

public class AuthorInfoRequest extends BaseRequest<Result<AuthorInfoBean>> {

    public AuthorInfoRequest(DataCallback<Result<AuthorInfoBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<AuthorInfoBean> parseResult(String response) {
        // The TypeToken subclass preserves the generic type so gson can build the nested
        // AuthorInfoBean.
        return gson.fromJson(response, new TypeToken<Result<AuthorInfoBean>>() {
        }.getType());
    }

    @Override
    protected String getRequestUrl() {
        return "media/getauthorinfo";
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParam(String op_user_id, String source_id) {
        // Both values are put as given, with no null or empty check.
        requestParams.put("op_user_id", op_user_id);
        requestParams.put("source_id", source_id);
    }
}
