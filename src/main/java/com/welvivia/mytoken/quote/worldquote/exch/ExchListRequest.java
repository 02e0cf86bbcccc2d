/*
 * Builds the GET request for one page of an exchange's market list and parses the JSON reply into
 * Result<MarketList>. The caller fills the query through setParams. The requestParams map, the
 * gson instance and the callback that receives the parsed result come from BaseRequest.
 */
package com.welvivia.mytoken.quote.worldquote.exch;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.MarketList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;

import java.lang.reflect.Type;

public class ExchListRequest extends BaseRequest<Result<MarketList>> {
    /**
     * Fixed page size, sent as the size parameter by every call to setParams.
     */
    public static final int PAGE_SIZE = 20;

    public ExchListRequest(DataCallback<Result<MarketList>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected String getRequestUrl() {
        return "exchange/list";
    }

    @Override
    protected Result<MarketList> parseResult(String result) {
        // An anonymous TypeToken subclass keeps the full generic type, which a plain class literal
        // would lose to erasure, so Gson can build the nested MarketList inside Result.
        Type type = new TypeToken<Result<MarketList>>() {
        }.getType();
        return gson.fromJson(result, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String exchangeId, int pageNo, SortItem sortItem) {
        requestParams.put("id", exchangeId);
        requestParams.put("page", String.valueOf(pageNo));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
        // Sorting is added only when a direction is present, so a null sortItem or an empty
        // direction sends no sort or direction parameters. The field itself gets no check of its
        // own.
        if (sortItem != null && !TextUtils.isEmpty(sortItem.direction)) {
            requestParams.put("sort", sortItem.field);
            requestParams.put("direction", sortItem.direction);
        }
    }
}
