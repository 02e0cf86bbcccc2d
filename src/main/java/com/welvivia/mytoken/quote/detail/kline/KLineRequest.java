/*
 * Builds a GET request for candlestick (kline) data from one of three endpoints: market index,
 * futures contract or currency. Each setter writes its query parameters into requestParams, and
 * the futures and index setters also raise a flag that getRequestUrl uses to pick the endpoint.
 * parseResult turns the response JSON into Result<KlineDataList> with Gson, and the result reaches
 * the DataCallback passed to the constructor.
 */
package com.welvivia.mytoken.quote.detail.kline;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.KlineDataList;
import com.welvivia.mytoken.model.LinePeriod;
import com.welvivia.mytoken.model.Result;

public class KLineRequest extends BaseRequest<Result<KlineDataList>> {

    /**
     * Neither flag is ever cleared; if both are set, the index endpoint wins because it is checked
     * first.
     */
    private boolean isIndex;
    private boolean isFutures;

    public KLineRequest(DataCallback<Result<KlineDataList>> callback) {
        super(callback);
    }

    @Override
    protected Result<KlineDataList> parseResult(String s) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson can build the nested
        // Result<KlineDataList>.
        return gson.fromJson(s, new TypeToken<Result<KlineDataList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        // When neither flag is set, as after either setParams overload, the currency endpoint is
        // used.
        if (isIndex)
            return "marketindex/kline";
        if (isFutures)
            return "futurescontract/klinelist";
        return "currency/kline";
    }

    public void setFuturesParams(long limitTime,
                                 int limitCount,
                                 String contractId,
                                 LinePeriod period) {
        isFutures = true;
        requestParams.put("contract_id", contractId);
        // A limitTime of 0 leaves out "time" and a limitCount of 0 or less leaves out "limit";
        // every setter applies these two rules.
        if (limitTime != 0) {
            requestParams.put("time", String.valueOf(limitTime));
        }
        if (limitCount > 0) {
            requestParams.put("limit", String.valueOf(limitCount));
        }
        requestParams.put("period", period.getPeriod());
    }

    public void setIndexParams(long limitTime,
                               int limitCount,
                               String comId,
                               LinePeriod period) {
        // The comId argument is sent as the market index id, not as a com_id.
        requestParams.put("market_index_id", comId);
        isIndex = true;
        if (limitTime != 0) {
            requestParams.put("time", String.valueOf(limitTime));
        }
        if (limitCount > 0) {
            requestParams.put("limit", String.valueOf(limitCount));
        }
        requestParams.put("period", period.getPeriod());
    }

    public void setParams(long limitTime, int limitCount, String comId,
                          String marketId, LinePeriod period) {
        requestParams.put("market_id", marketId);
        requestParams.put("com_id", comId);
        if (limitTime != 0) {
            requestParams.put("time", String.valueOf(limitTime));
        }
        if (limitCount > 0) {
            requestParams.put("limit", String.valueOf(limitCount));
        }
        requestParams.put("period", period.getPeriod());
    }

    /**
     * Sends the coin's market_name, symbol and anchor as well as its market and com ids, all to
     * the currency endpoint.
     */
    public void setParams(long limitTime, int limitCount, Coin coin, LinePeriod period) {
        requestParams.put("market_name", coin.market_name);
        requestParams.put("market_id", coin.market_id);
        requestParams.put("com_id", coin.com_id);
        if (limitTime != 0) {
            requestParams.put("time", String.valueOf(limitTime));
        }
        if (limitCount > 0) {
            requestParams.put("limit", String.valueOf(limitCount));
        }
        requestParams.put("symbol", coin.symbol);
        requestParams.put("anchor", coin.anchor);
        requestParams.put("period", period.getPeriod());
    }
}
