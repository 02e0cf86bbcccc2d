/*
 * Refreshes prices with a GET to currency/refreshprice and parses the reply as a list of Coin.
 * Spot coins are sent as a comma-joined "pair_list" of their keys. Futures are sent as
 * "contract_ids" together with type "2".
 */
package com.welvivia.mytoken.quote.quotelist;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.Futures;

import java.util.ArrayList;
import java.util.List;

public class CoinUpdateRequest extends BaseRequest<Result<ArrayList<Coin>>> {
    public CoinUpdateRequest(DataCallback<Result<ArrayList<Coin>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ArrayList<Coin>> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<ArrayList<Coin>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "currency/refreshprice";
    }

    /**
     * Keys are joined with trailing commas, and coins with empty keys are skipped, so keys x and y
     * give "x,y,". A null or empty list puts nothing.
     */
    public void setParams(List<Coin> coinList) {
        if (coinList == null || coinList.size() == 0) {
            return;
        }
        StringBuilder pairBuilder = new StringBuilder("");
        for (Coin coin : coinList) {
            if (!TextUtils.isEmpty(coin.getKey())) {
                pairBuilder.append(coin.getKey()).append(",");
            }
        }
        requestParams.put("pair_list", pairBuilder.toString());

    }

    /**
     * type "2" is put before the empty check, so a null or empty list still marks the request as
     * futures but sends no contract_ids. Every id is appended as given, with no filtering.
     */
    public void setFuturesParams(ArrayList<Futures> futuresArrayList) {
        requestParams.put("type", "2");
        if (futuresArrayList == null || futuresArrayList.size() == 0) {
            return;
        }
        StringBuilder pairBuilder = new StringBuilder("");
        for (Futures futures : futuresArrayList) {
            pairBuilder.append(futures.id).append(",");
        }
        requestParams.put("contract_ids", pairBuilder.toString());

    }
}
