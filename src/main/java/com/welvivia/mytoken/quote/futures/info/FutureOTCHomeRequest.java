/*
 * Fetches the list of futures groups for the OTC home view. It sends a GET to a fixed path and
 * parses the JSON body into a Result wrapping a list of FutureOTCListBean. Callers call setParams
 * before sending so the fixed exchange and symbol query values are included.
 */
package com.welvivia.mytoken.quote.futures.info;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FutureOTCListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * @Description: OTC首页
 */
public class FutureOTCHomeRequest extends BaseRequest<Result<ArrayList<FutureOTCListBean>>> {
    public FutureOTCHomeRequest(DataCallback<Result<ArrayList<FutureOTCListBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<FutureOTCListBean>> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // FutureOTCListBean objects rather than plain maps.
        Type type = new TypeToken<Result<ArrayList<FutureOTCListBean>>>() {
        }.getType();
        return gson.fromJson(result, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Fixed query values; no caller input is taken.
     */
    public void setParams() {
        requestParams.put("exchange_id", "1324");
        requestParams.put("symbol", "BTC");
    }

    @Override
    protected String getRequestUrl() {
        return "futurescontract/futuresotchome";
    }
}
