/*
 * Pages through a grid's order history. setParams stores grid_id, page and size as strings in
 * requestParams, and getRequestUrl chooses the bcgrid or bugrid history path from isCoinContract.
 * parseResult turns the POST reply into a Result holding a list of CoinFinishBean. Calling
 * setParams again overwrites the same three keys instead of adding new ones.
 */
package com.welvivia.mytoken.quote.contract.quantification;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinFinishBean;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * @Description: 网格历史成交
 */
public class CoinGridFinishRequest extends BaseRequest<Result<ArrayList<CoinFinishBean>>> {
    /**
     * Read by getRequestUrl; only the four-argument setParams changes it, so the three-argument
     * form keeps whatever value it already had, false by default.
     */
    private boolean isCoinContract;
    public CoinGridFinishRequest(DataCallback<Result<ArrayList<CoinFinishBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<CoinFinishBean>> parseResult(String result) {

        Type type = new TypeToken<Result<ArrayList<CoinFinishBean>>>() {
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
            return "bot/cstrategy/bcgrid/getGridOrderHistory";
        }
        return "/bot/cstrategy/bugrid/getGridOrderHistory";
    }

    /**
     * page and size are sent as decimal text, so 2 and 20 become "2" and "20".
     */
    public void setParams(String grid_id, int page,int size) {
        requestParams.put("grid_id", grid_id);
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(size));
    }
    public void setParams(String grid_id, int page,int size,boolean isCoinContract) {
        requestParams.put("grid_id", grid_id);
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(size));
        this.isCoinContract = isCoinContract;
    }

}
