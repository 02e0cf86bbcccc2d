/*
 * Fetches invitation data with a GET to invitation/invitationfriend and parses the JSON reply with
 * Gson into a Result holding an InvitationBean; it sets no request parameters of its own.
 */
package com.welvivia.mytoken.account;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.InvitationBean;
import com.welvivia.mytoken.model.Result;

public class InvitationRequest extends BaseRequest<Result<InvitationBean>> {


    public InvitationRequest(DataCallback<Result<InvitationBean>> callback
    ) {
        super(callback);
    }

    @Override
    protected Result<InvitationBean> parseResult(String result) {
        // TypeToken keeps the generic argument, so Gson builds an InvitationBean inside the Result
        // instead of a generic map.
        return gson.fromJson(result, new TypeToken<Result<InvitationBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }


    @Override
    protected String getRequestUrl() {
        return "invitation/invitationfriend";
    }
}
