/*
 * Describes a GET request to priceReminder/getUserSymbolList for the logged-in user. It parses the
 * JSON reply into a Result holding a list of MyRemindMarketBean and passes it to the callback
 * given at construction.
 */
package com.welvivia.mytoken.quote.detail.remind;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.remind.MyRemindMarketBean;

import java.util.ArrayList;

public class RemindMarketRequest extends BaseRequest<Result<ArrayList<MyRemindMarketBean>>> {


    public RemindMarketRequest(DataCallback<Result<ArrayList<MyRemindMarketBean>>> callback) {
        super(callback);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected Result<ArrayList<MyRemindMarketBean>> parseResult(String json) {
        // The TypeToken keeps the nested generic type, so Gson builds MyRemindMarketBean items
        // rather than raw maps.
        return gson.fromJson(json, new TypeToken<Result<ArrayList<MyRemindMarketBean>>>() {
        }.getType());
    }

    @Override
    protected String getRequestUrl() {
        return "priceReminder/getUserSymbolList";
    }

    public void setParams() {
        // Reads the current login user, so it must be called while a user is logged in. Appending
        // "" turns the id into the string the parameter map stores.
        requestParams.put("userId", User.getLoginUser().userId + "");
    }
}
