/*
 * Posts edited lead-trade project settings to the copy-trade module's master/editPlan path and
 * parses the reply into a Result whose data stays an untyped JsonElement; setParams must be called
 * before the request is sent.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.Result;

public class EditLeadTradeProjectRequest extends CopyTradeModuleBaseRequest<Result<JsonElement>> {

    public EditLeadTradeProjectRequest(DataCallback<Result<JsonElement>> callback) {
        super(callback);
    }

    @Override
    protected Result<JsonElement> parseResult(String json) {
        // The anonymous TypeToken subclass keeps the generic Result<JsonElement> type that Gson
        // needs at run time.
        return gson.fromJson(json, new TypeToken<Result<JsonElement>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "master/editPlan";
    }


    /**
     * private_code：当is_private=1时必传
     */
    public void setParams(String id, String min_follow_margin, String max_follow_margin, String max_user_num, String follow_margin_total, int is_private, String private_code) {
        // Every value goes in as a string, is_private included, so 1 becomes "1"; with any other
        // flag value, private_code is left out entirely.
        requestParams.put("id", id);
        requestParams.put("min_follow_margin", min_follow_margin);
        requestParams.put("max_follow_margin", max_follow_margin);
        requestParams.put("max_user_num", max_user_num);
        requestParams.put("follow_margin_total", follow_margin_total);
        requestParams.put("is_private", is_private + "");
        if (is_private == 1) {
            requestParams.put("private_code", private_code);
        }
    }

}
