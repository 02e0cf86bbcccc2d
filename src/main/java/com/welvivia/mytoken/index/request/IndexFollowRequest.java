/*
 * Follows or unfollows an index depending on a flag. setParam records the flag and the index id,
 * getRequestUrl picks one of two relative paths from that flag, and parseResult sends a
 * follow_index broadcast before deserializing a Result of IndexFollowBean. setParam has to run
 * before the URL is read, because isFollow starts as false and would select the unfollow path.
 */
package com.welvivia.mytoken.index.request;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.list.IndexFollowBean;

public class IndexFollowRequest extends BaseRequest<Result<IndexFollowBean>> {

    public static final String ACTION_FOLLOW_INDEX = "follow_index";

    /**
     * Set only by setParam, and read each time getRequestUrl is called.
     */
    private boolean isFollow;

    public IndexFollowRequest(DataCallback<Result<IndexFollowBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<IndexFollowBean> parseResult(String responseString) {
        // The broadcast goes out for every parsed response, before parsing and whether or not the
        // body reports success. Listeners are told only that something happened, not the outcome.
        AppApplication.getInstance().sendBroadcast(new Intent(ACTION_FOLLOW_INDEX));
        return gson.fromJson(responseString, new TypeToken<Result<IndexFollowBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        // For example, setParam("7", true) sends the request to currency/indexfollow, and
        // setParam("7", false) sends it to currency/indexunfollow.
        return isFollow ? "currency/indexfollow" : "currency/indexunfollow";
    }

    public void setParam(String index_id, boolean isFollow) {
        this.isFollow = isFollow;
        requestParams.put("index_id", index_id);
    }
}
