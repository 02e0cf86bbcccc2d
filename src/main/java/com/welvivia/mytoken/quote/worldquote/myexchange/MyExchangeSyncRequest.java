/*
 * Posts the user's favorite markets in their current order and parses the reply into a bare
 * Result. setParams turns the list into a JSON array with one object per market, each holding a
 * market_id string, keeps the list order, and stores the array's text under favorite_list.
 */
package com.welvivia.mytoken.quote.worldquote.myexchange;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyExchangeSyncRequest extends BaseRequest<Result> {

    public MyExchangeSyncRequest(DataCallback<Result> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result parseResult(String data) {
        return gson.fromJson(data, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "exchange/syncfavoritelist";
    }

    public void setParams(ArrayList<Market> marketList) {
        // A null list adds no parameter at all, whereas an empty list sends an empty array.
        if (marketList == null)
            return;
        JSONArray jsonArray = new JSONArray();
        for (Market market : marketList) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Example: markets with ids 7 and 12 produce the text
                // [{"market_id":"7"},{"market_id":"12"}].
                jsonObject.put("market_id", String.valueOf(market.marketId));
            } catch (JSONException e) {
                // Even if put failed, the object would still be appended, as an empty entry in the
                // array.
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }

        requestParams.put("favorite_list", jsonArray.toString());
    }
}
