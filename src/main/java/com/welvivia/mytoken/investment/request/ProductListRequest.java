/*
 * Fetches by GET the list of strategy products and parses the reply into a Result whose payload is
 * a plain List of StrategyProductBean. The class sets no parameters, so every call sends the same
 * query from this class.
 */
package com.welvivia.mytoken.investment.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.StrategyProductBean;

import java.util.List;

public class ProductListRequest extends BaseRequest<Result<List<StrategyProductBean>>> {

    public ProductListRequest(DataCallback<Result<List<StrategyProductBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<List<StrategyProductBean>> parseResult(String json) {
        // The TypeToken carries List<StrategyProductBean> so Gson builds typed list elements;
        // without it the elements would not be StrategyProductBean objects.
        return gson.fromJson(json, new TypeToken<Result<List<StrategyProductBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "cloudBlock/strategy/getProductList/v1";
    }
}
