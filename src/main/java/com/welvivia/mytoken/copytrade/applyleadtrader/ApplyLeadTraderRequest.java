/*
 * Posts a lead-trader application to the copy-trade service. The URL is the base request's URL
 * with master/apply appended, and the method is POST. setParams fills the six form fields and must
 * run before doRequest. The reply is parsed into a Result wrapping raw JSON, of which the caller
 * reads only success and the error message.
 */
package com.welvivia.mytoken.copytrade.applyleadtrader;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.Result;

public class ApplyLeadTraderRequest extends CopyTradeModuleBaseRequest<Result<JsonElement>> {
    public ApplyLeadTraderRequest(DataCallback<Result<JsonElement>> callback) {
        super(callback);
    }

    @Override
    protected Result<JsonElement> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<JsonElement>>() {
        }.getType());
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "master/apply";
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * Values are stored under the keys asset_pic, trade_pic, follow_num_pic, social_pic, tel and
     * comment in argument order. The activity passes its tile 1 to 4 URLs as the first four, so
     * the tile order decides which key each image gets.
     */
    public void setParams(String asset_pic,
                          String trade_pic,
                          String follow_num_pic,
                          String social_pic,
                          String tel,
                          String comment) {
        requestParams.put("asset_pic", asset_pic);
        requestParams.put("trade_pic", trade_pic);
        requestParams.put("follow_num_pic", follow_num_pic);
        requestParams.put("social_pic", social_pic);
        requestParams.put("tel", tel);
        requestParams.put("comment", comment);
    }
}
