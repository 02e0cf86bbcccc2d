/*
 * Sends a POST to asset/deletewalletaddress with the wallet address id and deletion flag set
 * through setParams, and parses the reply as a plain Result.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class DeleteWalletAddressReqquest extends BaseRequest<Result> {

    public DeleteWalletAddressReqquest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String response) {
        return gson.fromJson(response,new TypeToken<Result>(){}.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * Call before the request is sent; both values go into requestParams as given, under
     * pw_address_id and is_deleted.
     */
    public void setParams(String pwAddressId,String isDeleted){
        requestParams.put("pw_address_id",pwAddressId);
        requestParams.put("is_deleted",isDeleted);
    }

    @Override
    protected String getRequestUrl() {
        return "asset/deletewalletaddress";
    }
}
