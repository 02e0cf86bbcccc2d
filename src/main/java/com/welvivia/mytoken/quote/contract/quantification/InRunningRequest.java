/*
 * Loads a grid's live orders. setParams stores grid_id and, in the two-argument form, the
 * isCoinContract flag. getRequestUrl picks the bcgrid or bugrid getGridOrderLive path from that
 * flag, and the POST reply is parsed into a Result holding one InRunningBean.
 */
package com.welvivia.mytoken.quote.contract.quantification;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.InRunningBean;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

/**
 * @Description: 网格详情-运行中
 */
public class InRunningRequest extends BaseRequest<Result<InRunningBean>> {
    /**
     * False unless the two-argument setParams sets it, so the one-argument form targets the bugrid
     * path on a new instance.
     */
    private boolean isCoinContract;
    public InRunningRequest(DataCallback<Result<InRunningBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<InRunningBean> parseResult(String result) {

        // The anonymous TypeToken keeps the generic argument, letting gson build an InRunningBean
        // inside the Result.
        Type type = new TypeToken<Result<InRunningBean>>() {
        }.getType();
        return gson.fromJson(result, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        if(isCoinContract){
            return "/bot/cstrategy/bcgrid/getGridOrderLive";
        }
        return "/bot/cstrategy/bugrid/getGridOrderLive";
    }

    public void setParams(String gridId) {
        requestParams.put("grid_id", gridId);
    }
    public void setParams(String gridId,boolean isCoinContract) {
        requestParams.put("grid_id", gridId);
        this.isCoinContract = isCoinContract;
    }

}
