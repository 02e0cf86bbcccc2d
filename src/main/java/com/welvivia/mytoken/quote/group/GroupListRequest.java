/*
 * Builds a GET to favorite/currencygrouplist that fetches the coin groups, optionally filtered by
 * setGroupListParams, and parses the reply into Result<CoinGroupList>.
 */
package com.welvivia.mytoken.quote.group;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.Result;

import java.lang.reflect.Type;

public class GroupListRequest extends BaseRequest<Result<CoinGroupList>> {
    public GroupListRequest(DataCallback<Result<CoinGroupList>> callback) {
        super(callback);
    }

    @Override
    protected Result<CoinGroupList> parseResult(String s) {
        // TypeToken keeps the nested generic type, so Gson can fill a CoinGroupList payload.
        Type type=new TypeToken<Result<CoinGroupList>>(){}.getType();
        return gson.fromJson(s,type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Each filter is added only when it is non-empty, so null or empty arguments are left out. For
     * example, ("7", null, "") puts only com_id=7.
     */
    public void setGroupListParams(String comId,String marketId,String contractId){
        if (!TextUtils.isEmpty(comId)){
            requestParams.put("com_id",comId);
        }
        if (!TextUtils.isEmpty(marketId)){
            requestParams.put("market_id",marketId);
        }
        if (!TextUtils.isEmpty(contractId)){
            requestParams.put("contract_id",contractId);
        }
    }

    @Override
    protected String getRequestUrl() {
        return "favorite/currencygrouplist";
    }
}
