/*
 * Builds a GET request for a market index's transfer trend list. A caller constructs it with a
 * callback and fills three parameters through setParams. The inherited BaseRequest machinery then
 * uses the relative path and method given here, and Gson turns the response text into a Result
 * wrapping a TransferIndexBean.
 */
package com.welvivia.mytoken.index.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.list.market.TransferIndexBean;

public class ChainTransferRequest extends BaseRequest<Result<TransferIndexBean>> {

    public ChainTransferRequest(DataCallback<Result<TransferIndexBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<TransferIndexBean> parseResult(String responseString) {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson builds a
        // typed TransferIndexBean inside Result instead of a generic map.
        return gson.fromJson(responseString, new TypeToken<Result<TransferIndexBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * All three values are stored as strings exactly as given, with no checks, so a null or empty
     * argument is passed on unchanged.
     */
    public void setParams(String market_index_id, String period, String limit) {
        requestParams.put("market_index_id", market_index_id);
        requestParams.put("period", period);
        requestParams.put("limit", limit);
    }

    @Override
    protected String getRequestUrl() {
        return "marketindex/olinetransfertrendlist";
    }
}
