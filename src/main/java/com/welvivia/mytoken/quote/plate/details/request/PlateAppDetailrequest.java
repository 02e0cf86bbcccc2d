/*
 * Requests details of one app entry by GET to dappproject/projectinfo and parses them into
 * Result<PlateAppDetailBean>. The choice of setParam overload decides whether a name is sent along
 * with the id.
 */
package com.welvivia.mytoken.quote.plate.details.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.plate.PlateAppDetailBean;

public class PlateAppDetailrequest extends BaseRequest<Result<PlateAppDetailBean>> {

    public PlateAppDetailrequest(DataCallback<Result<PlateAppDetailBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<PlateAppDetailBean> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<PlateAppDetailBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "dappproject/projectinfo";
    }

    public void setParam(String dapp_id) {
        requestParams.put("dapp_id", dapp_id);
    }

    /**
     * The first argument is sent as name and the second as dapp_id, so setParam("x", "7") sends
     * dapp_id 7 and name x.
     */
    public void setParam(String dapp_id2,String dapp_id) {
        requestParams.put("dapp_id", dapp_id);
        requestParams.put("name", dapp_id2);
    }

}
