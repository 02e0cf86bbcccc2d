/*
 * Fetches by GET the current user's strategy subscriptions and parses the reply into a Result
 * wrapping a ListData of SubscriptionListBean items. No query parameters are set in this class, so
 * the request depends only on whatever the base request adds.
 */
package com.welvivia.mytoken.investment.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.SubscriptionListBean;

public class MineSubscriptionListRequest extends BaseRequest<Result<ListData<SubscriptionListBean>>> {

    public MineSubscriptionListRequest(DataCallback<Result<ListData<SubscriptionListBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ListData<SubscriptionListBean>> parseResult(String json) {
        // Because the type is nested three levels deep, the TypeToken subclass is what lets Gson
        // build SubscriptionListBean elements instead of generic maps.
        return gson.fromJson(json, new TypeToken<Result<ListData<SubscriptionListBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "cloudBlock/strategy/subscriptionList/v1";
    }
}
