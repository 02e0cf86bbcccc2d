/*
 * Loads follow configuration by GET to currency/conceptfollowconfig and parses it into
 * Result<ListData<PlateFollowConfigBean>>. Which of the two setParam overloads is called decides
 * the type parameter.
 */
package com.welvivia.mytoken.quote.plate.details.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.PlateFollowConfigBean;
import com.welvivia.mytoken.model.Result;

public class PlateFollowConfigRequest extends BaseRequest<Result<ListData<PlateFollowConfigBean>>> {

    public PlateFollowConfigRequest(DataCallback<Result<ListData<PlateFollowConfigBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ListData<PlateFollowConfigBean>> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<ListData<PlateFollowConfigBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "currency/conceptfollowconfig";
    }

    /**
     * Type 2 goes with a group id; for example, setParam("12") sends type 2 and group_id 12.
     */
    public void setParam(String groupId) {
        requestParams.put("type", "2");
        requestParams.put("group_id", groupId);
    }

    /**
     * Type 1 is sent alone, with no group_id.
     */
    public void setParam() {
        requestParams.put("type", "1");
    }
}
