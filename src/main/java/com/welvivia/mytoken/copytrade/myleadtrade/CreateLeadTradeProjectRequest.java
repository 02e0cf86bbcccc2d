/*
 * Builds the network request that posts a new lead-trade plan. It uses POST, appends
 * master/createPlan to the base URL from CopyTradeModuleBaseRequest, and parses the response with
 * Gson into Result<JsonElement>. Keeping the payload untyped means callers only check for success
 * and read the error message. setParams fills requestParams under nine snake_case keys and must
 * run before the request is sent.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.Result;

public class CreateLeadTradeProjectRequest extends CopyTradeModuleBaseRequest<Result<JsonElement>> {
    public CreateLeadTradeProjectRequest(DataCallback<Result<JsonElement>> callback) {
        super(callback);
    }

    @Override
    protected Result<JsonElement> parseResult(String json) {
        // The anonymous TypeToken subclass keeps the full generic type Result<JsonElement> at
        // runtime. A plain Result.class would lose the JsonElement parameter.
        return gson.fromJson(json, new TypeToken<Result<JsonElement>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        // The path is appended directly to the base URL, with no separator added here.
        return super.getRequestUrl() + "master/createPlan";
    }

    /**
     * @param planName             项目名称
     * @param planDesc             项目介绍
     * @param address              返佣地址
     * @param minFollowMargin      最小保证金
     * @param maxFollowMargin      最大保证金
     * @param maxUserNum           最大用户数
     * @param followMarginTotal    跟单总金额
     * @param apiKeyId             api id
     * @param exchange             头狼盘口
     */
    public void setParams(String planName,
                          String planDesc,
                          String address,
                          String minFollowMargin,
                          String maxFollowMargin,
                          String maxUserNum,
                          String followMarginTotal,
                          String apiKeyId,
                          String exchange
    ) {
        // Each value is stored as the caller passed it. Nothing is checked or converted here, so
        // numeric fields are sent as text.
        requestParams.put("plan_name", planName);
        requestParams.put("plan_desc", planDesc);
        requestParams.put("address", address);
        requestParams.put("min_follow_margin", minFollowMargin);
        requestParams.put("max_follow_margin", maxFollowMargin);
        requestParams.put("max_user_num", maxUserNum);
        requestParams.put("follow_margin_total", followMarginTotal);
        // The caller's apiKeyId is sent under api_service_id. The exchange value is the platform
        // string the activity received.
        requestParams.put("api_service_id", apiKeyId);
        requestParams.put("exchange", exchange);
    }
}
