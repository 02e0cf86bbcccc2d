/*
 * Fetches the coin list for quick exchange with a GET that sends no parameters, and parses the
 * JSON reply into a Result holding an ArrayList of ChooseCoin by overriding BaseRequest's parse,
 * method and URL hooks.
 */
package com.welvivia.mytoken.assets.convert.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ChooseCoin;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

/**
 * Describe: 选择币种请求体
 */
public class ChooseCoinRequest extends BaseRequest<Result<ArrayList<ChooseCoin>>> {
    public ChooseCoinRequest(DataCallback<Result<ArrayList<ChooseCoin>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ArrayList<ChooseCoin>> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, which Gson
        // needs, because a plain class literal would lose the list's element type.
        return gson.fromJson(response, new TypeToken<Result<ArrayList<ChooseCoin>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "quickExchange/getCurrencyList";
    }
}
