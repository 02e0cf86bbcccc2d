/*
 * Saves the user's navigation selection with a GET by turning a list of ids into one
 * comma-separated nav_ids value. The reply is parsed into a Result with an UpdateNavBean.
 */
package com.welvivia.mytoken.creator.certification.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.UpdateNavBean;

import java.util.ArrayList;

public class UpdateNavRequest extends BaseRequest<Result<UpdateNavBean>> {

    public UpdateNavRequest(DataCallback<Result<UpdateNavBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<UpdateNavBean> parseResult(String body) {
        return gson.fromJson(body, new TypeToken<Result<UpdateNavBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParam(ArrayList<String> coins) {
        String coinsString = null;
        // ArrayList.toString gives "[a, b]", so stripping the brackets and spaces yields "a,b". An
        // empty list gives "[]" and so an empty string. A null list skips the block, and nav_ids
        // is put as null. Spaces inside an id are removed too.
        if (coins != null && !TextUtils.isEmpty(coins.toString()) && coins.toString().contains("[") && coins.toString().contains("]")) {
            coinsString = coins.toString().replace("[", "").replace("]", "");
            coinsString = coinsString.replace(" ", "");
        }
        requestParams.put("nav_ids", coinsString);
    }

    @Override
    protected String getRequestUrl() {
        return "common/updatenav";
    }
}
