/*
 * POST request that changes a news flash's status using the news id and a chosen reason id,
 * parsing the reply into a raw Result for the callback.
 */
package com.welvivia.mytoken.admin;

import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.NewsMagicReason;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.News;

public class DisableNewsRequest extends BaseRequest<Result> {
    public DisableNewsRequest(DataCallback<Result> callBack) {
        super(callBack);
    }

    @Override
    protected Result parseResult(String responseString) {
        return gson.fromJson(responseString, Result.class);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * Reads both objects' id fields directly, so entity and reason must be non-null; call this
     * before sending so the params are present.
     */
    public void setParams(News entity, NewsMagicReason reason) {
        this.requestParams.put("id", entity.id);
        this.requestParams.put("remark_id", reason.id);
    }

    @Override
    protected String getRequestUrl() {
        return "newsflash/updatestatus";
    }
}
