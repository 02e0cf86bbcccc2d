/*
 * Describes the GET request for the invite-screen data: BaseRequest drives the call and the
 * callback, and this class supplies the method, the path and a Gson parse of the body into
 * Result<SendInviteBean>.
 */
package com.welvivia.mytoken.main.invition;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.SendInviteBean;

public class SendinviteRequest extends BaseRequest<Result<SendInviteBean>> {
    public SendinviteRequest(DataCallback<Result<SendInviteBean>> callback) {
        super(callback);
    }


    @Override
    protected Result<SendInviteBean> parseResult(String result) {
        // The anonymous TypeToken keeps the generic argument that a plain class literal would
        // lose.
        return gson.fromJson(result, new TypeToken<Result<SendInviteBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "/activity/redenvelopesrole";
    }
}
