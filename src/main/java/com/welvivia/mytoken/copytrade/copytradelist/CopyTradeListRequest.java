/*
 * Fetches one page of copy-trade plans by GET from the base module URL plus plans/list. The
 * response JSON is parsed into a Result wrapping a CopyTradeListBean and passed to the callback.
 * setParams fills the inherited requestParams map with paging, ordering and filter values.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.CopyTradeListBean;
import com.welvivia.mytoken.model.Result;

public class CopyTradeListRequest extends CopyTradeModuleBaseRequest<Result<CopyTradeListBean>> {

    public static final int PAGE_SIZE = 100;

    public CopyTradeListRequest(DataCallback<Result<CopyTradeListBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<CopyTradeListBean> parseResult(String data) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build the
        // nested Result of CopyTradeListBean.
        return gson.fromJson(data, new TypeToken<Result<CopyTradeListBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "plans/list";
    }

    /**
     * A null order or filter does not remove a value already in requestParams; that earlier value
     * is sent again. pageSize is always 100, so pageNum selects which block of 100 plans comes
     * back.
     */
    public void setParams(int pageNum, String order, String filter) {
        if (order != null) {
            requestParams.put("order", order);
        }
        if (filter != null) {
            requestParams.put("filter", filter);
        }
        requestParams.put("pageNum", String.valueOf(pageNum));
        requestParams.put("pageSize", String.valueOf(PAGE_SIZE));
    }
}
