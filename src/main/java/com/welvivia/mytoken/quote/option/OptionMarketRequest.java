/*
 * Describes the parameterless GET call to "option/market" that returns the list of option tabs.
 * parseResult uses Gson to turn the body into Result<ArrayList<OptionTabBean>> for the
 * constructor's DataCallback.
 */
package com.welvivia.mytoken.quote.option;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.OptionTabBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class OptionMarketRequest extends BaseRequest<Result<ArrayList<OptionTabBean>>> {

    public OptionMarketRequest(DataCallback<Result<ArrayList<OptionTabBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<OptionTabBean>> parseResult(String result) {
        // The TypeToken captures the generic list type so that each element is parsed as an
        // OptionTabBean.
        return gson.fromJson(result, new TypeToken<Result<ArrayList<OptionTabBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "option/market";
    }


}
