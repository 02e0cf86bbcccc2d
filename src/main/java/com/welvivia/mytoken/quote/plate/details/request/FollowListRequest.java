/*
 * Fetches plate lists of three kinds from one class. The type field picks the endpoint in
 * getRequestUrl, and each response is parsed as Result<ArrayList<FollowListBean>>.
 */
package com.welvivia.mytoken.quote.plate.details.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.plate.FollowListBean;

import java.util.ArrayList;

public class FollowListRequest extends BaseRequest<Result<ArrayList<FollowListBean>>> {
    /**
     * Defaults to 0, so without a setParam call the first endpoint is used.
     */
    private int type;

    public FollowListRequest(DataCallback<Result<ArrayList<FollowListBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<FollowListBean>> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<ArrayList<FollowListBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        switch (type) {
            case 0:
                //用户自选板块列表
                return "currency/conceptfollowlist";
            case 1:
                //热门板块列表
                return "currency/concepthotlist";
            default:
                // Any type other than 0 or 1, such as 2, lands here.
                return "currency/conceptlistbytype";
        }
    }

    public void setParam(int type) {
        this.type = type;
    }

    /**
     * showRiser sets the endpoint just as setParam(int) does, and typeCoin goes out as plate_type;
     * for example, (2, 3) requests conceptlistbytype with plate_type 3.
     */
    public void setParam(int showRiser, int typeCoin) {
        this.type = showRiser;
        requestParams.put("plate_type", String.valueOf(typeCoin));
    }
}
