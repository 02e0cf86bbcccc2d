/*
 * Fetches a lead-trader application detail with a GET request to the master/apply/detail path,
 * appended to the base URL from CopyTradeModuleBaseRequest. The parsed Result is handed to the
 * callback given in the constructor.
 */
package com.welvivia.mytoken.copytrade.applyleadtrader;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.LeadTraderApplyDetailBean;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

public class LeadTraderApplyDetailRequest extends CopyTradeModuleBaseRequest<Result<LeadTraderApplyDetailBean>> {

    public LeadTraderApplyDetailRequest(DataCallback<Result<LeadTraderApplyDetailBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<LeadTraderApplyDetailBean> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the generic arguments, so Gson builds the nested
        // Result and bean types instead of plain maps.
        Type type = new TypeToken<Result<LeadTraderApplyDetailBean>>() {
        }.getType();
        return gson.fromJson(response, type);
    }


    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "master/apply/detail";
    }
}
