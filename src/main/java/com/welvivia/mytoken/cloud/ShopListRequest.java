/*
 * Requests one page of shop products with a GET to the getProductList path and hands the
 * Gson-parsed Result<ListData<ShopListBean>> to the callback. ShopFragment fills the page, page
 * size and currency through setParam before calling the inherited doRequest.
 */
package com.welvivia.mytoken.cloud;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.cloud.ShopListBean;

public class ShopListRequest extends BaseRequest<Result<ListData<ShopListBean>>> {

    public ShopListRequest(DataCallback<Result<ListData<ShopListBean>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ListData<ShopListBean>> parseResult(String s) {
        return gson.fromJson(s, new TypeToken<Result<ListData<ShopListBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "cloudBlock/product/getProductList/v1";
    }

    /**
     * page and size are sent as decimal strings under page_num and page_limit. currency_id is
     * stored as given.
     */
    public void setParam(int page, int size, String currency_id) {
        requestParams.put("page_num", String.valueOf(page));
        requestParams.put("page_limit", String.valueOf(size));
        requestParams.put("currency_id", currency_id);
    }
}
