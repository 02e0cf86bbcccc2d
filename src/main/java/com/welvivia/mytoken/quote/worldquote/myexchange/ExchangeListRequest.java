/*
 * Fetches the exchange list with a GET and parses the reply into a Result wrapping a MarketList.
 * The setters only add query parameters, and each one is a preset that callers pick before sending
 * the request.
 */
package com.welvivia.mytoken.quote.worldquote.myexchange;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.MarketList;
import com.welvivia.mytoken.model.Result;

public class ExchangeListRequest extends BaseRequest<Result<MarketList>> {

    public ExchangeListRequest(DataCallback<Result<MarketList>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<MarketList> parseResult(String data) {
        return gson.fromJson(data, new TypeToken<Result<MarketList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "exchange/exchangelist";
    }

    public void setParams(boolean needFavorite) {
        // With false the key is left out entirely rather than sent as 0.
        if (needFavorite) {
            requestParams.put("need_favorite", "1");
        }
    }

    /**
     * 搜索列表 参数
     */
    public void setSearchParams() {
        requestParams.put("sort", "1");
        requestParams.put("need_hot", "1");
    }

    /**
     * Unlike the other presets it uses sort value 2 and adds no other key.
     */
    public void setHotSearchParams() {
        requestParams.put("sort", "2");
    }

    public void setAllParams() {
        requestParams.put("sort", "1");
    }

    /**
     * Uses the same sort value as setAllParams plus the need_favorite flag that setParams(true)
     * would add. SearchExchangeActivity loads its list with this preset.
     */
    public void setFavoriteParams() {
        requestParams.put("sort", "1");
        requestParams.put("need_favorite", "1");
    }
}
