/*
 * Builds the GET request for tag/currencylist, which fetches one page of coins for a tag and
 * parses the reply into a Result holding a CoinList. The caller also reads PAGE_SIZE to decide
 * whether another page may exist.
 */
package com.welvivia.mytoken.quote.cointag;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;

public class TagCoinListRequest extends BaseRequest<Result<CoinList>> {
    public final static int PAGE_SIZE = 20;
    public TagCoinListRequest(DataCallback<Result<CoinList>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<CoinList> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<CoinList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String tagId, int page,SortItem sortItem) {
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
        requestParams.put("tag_id", tagId);
        // Sort field and direction are sent together, and only when a sort item with a non-empty
        // direction is given; otherwise neither is sent.
        if(null != sortItem && !TextUtils.isEmpty(sortItem.direction)){
            requestParams.put("sort", sortItem.field);
            requestParams.put("direction", sortItem.direction);
        }
    }

    @Override
    protected String getRequestUrl() {
        return "tag/currencylist";
    }
}
