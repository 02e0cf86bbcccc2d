/*
 * Sets up a GET call to the concept unfollow endpoint and decodes the reply into a Result holding
 * a FollowStatusBean. setParam adds the id under the key group_id, not the smart_group_id key the
 * other plate requests use.
 */
package com.welvivia.mytoken.quote.plate.details.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.plate.FollowStatusBean;

/**
 *
 * 板块取消关注
 * <br>
 * 调用方法: currency/conceptunfollow
 * <br>
 * 参数:group_id
 */
public class PlateUnFollowRequest extends BaseRequest<Result<FollowStatusBean>> {

    public PlateUnFollowRequest(DataCallback<Result<FollowStatusBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<FollowStatusBean> parseResult(String result) {
        // The TypeToken subclass keeps Result<FollowStatusBean> intact past erasure so Gson can
        // build the inner status bean.
        return gson.fromJson(result, new TypeToken<Result<FollowStatusBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParam(String groupId){
        requestParams.put("group_id", groupId);
    }

    @Override
    protected String getRequestUrl() {
        return "currency/conceptunfollow";
    }
}
