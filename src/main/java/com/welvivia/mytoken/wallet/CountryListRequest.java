/*
 * Fetches the country list with a GET to userwallet/countryList, sending no parameters. Gson
 * parses the reply into a Result wrapping an ArrayList of CountryBean for the callback.
 */
package com.welvivia.mytoken.wallet;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.wallet.CountryBean;

import java.util.ArrayList;

public class CountryListRequest extends BaseRequest<Result<ArrayList<CountryBean>>> {
    public CountryListRequest(DataCallback<Result<ArrayList<CountryBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<CountryBean>> parseResult(String response) {
        // The nested TypeToken gives Gson the element type, so list entries become CountryBean
        // objects instead of generic maps.
        return gson.fromJson(response, new TypeToken<Result<ArrayList<CountryBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "userwallet/countryList";
    }
}
