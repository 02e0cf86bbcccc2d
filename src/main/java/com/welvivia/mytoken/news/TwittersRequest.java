/*
 * Builds and parses a media-list request whose endpoint and HTTP method depend on which setParams
 * overload was called. Each overload writes query keys into requestParams. The market and coin
 * overloads also set a flag that getRequestUrl and getRequestMethod read later, so setParams must
 * run before the base request builds the call. Every overload sends size as PAGE_SIZE, 10; one
 * overload pages by the last item's socialContentId and the others by page number. The reply is
 * parsed with Gson into Result<TwitterNewsData>.
 */
package com.welvivia.mytoken.news;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinDetailCategory;
import com.welvivia.mytoken.model.NewsType;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.TwitterNews;
import com.welvivia.mytoken.model.TwitterNewsData;

public class TwittersRequest extends BaseRequest<Result<TwitterNewsData>> {
    public static final int PAGE_SIZE = 10;

    /**
     * isMarket is set only by the market overload and selects exchange/medialist. It is checked
     * before isCoin, so if both were set on one instance the market URL would be used while the
     * method still follows isCoin.
     */
    private boolean isMarket = false;
    private boolean isCoin = false;

    public TwittersRequest(DataCallback<Result<TwitterNewsData>> callback) {
        super(callback);
    }

    @Override
    protected Result<TwitterNewsData> parseResult(String jsonData) {
        return gson.fromJson(jsonData, new TypeToken<Result<TwitterNewsData>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        // Coin requests go by GET; market and plain media lists go by POST.
        if (isCoin) {
            return ApiClient.Method.GET;
        }
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        if (isMarket) {
            return "exchange/medialist";
        } else if (isCoin) {
            return "currency/medialist";
        } else {
            return "media/medialist";
        }
    }

    /**
     * This overload leaves both flags as they are, so on a fresh instance it goes by POST to
     * media/medialist.
     */
    public void setParams(int next, NewsType type) {
        if (type != null) {
            requestParams.put("type", String.valueOf(type.getType()));
            requestParams.put("keyword", type.getKeyword());
            requestParams.put("tag", type.getTag());
        }
        requestParams.put("page", String.valueOf(next));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }

    /**
     * This overload does cursor paging: page_type NEXTID and next_id are sent in place of page.
     * With a null tda only page_type and size are added.
     */
    public void setParams(TwitterNews tda, NewsType type) {
        if (type != null) {
            requestParams.put("type", String.valueOf(type.getType()));
            requestParams.put("keyword", type.getKeyword());
            requestParams.put("tag", type.getTag());
        }

        if (tda != null) {
            requestParams.put("next_id", String.valueOf(tda.socialContentId));
        }
        requestParams.put("page_type", "NEXTID");
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }

    public void setParams(int next, String marketId, NewsType type) {
        isMarket = true;
        if (type != null) {
            requestParams.put("keyword", type.getKeyword());
            requestParams.put("type", String.valueOf(type.type));
        }

        if (!TextUtils.isEmpty(marketId))
            requestParams.put("market_id", marketId);
        requestParams.put("page", String.valueOf(next));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }

    public void setParams(int next, String marketId, String comId, NewsType type) {
        isCoin = true;
        if (type != null) {
            requestParams.put("keyword", type.getKeyword());
            requestParams.put("type", String.valueOf(type.type));
        }

        if (!TextUtils.isEmpty(marketId))
            requestParams.put("market_id", marketId);
        if (!TextUtils.isEmpty(comId)) {
            requestParams.put("com_id", comId);
        }
        requestParams.put("page", String.valueOf(next));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }

    /**
     * The category variants fix type at 2 and send the category's tag. Unlike the NewsType
     * overloads, they send no keyword.
     */
    public void setParams(int next, String marketId, String comId, CoinDetailCategory category) {
        isCoin = true;

        if (category != null) {
            requestParams.put("type", String.valueOf(2));
            requestParams.put("tag", String.valueOf(category.tag));
        }


        if (!TextUtils.isEmpty(marketId))
            requestParams.put("market_id", marketId);
        if (!TextUtils.isEmpty(comId)) {
            requestParams.put("com_id", comId);
        }
        requestParams.put("page", String.valueOf(next));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }

    public void setParams(int next, String currencyId, CoinDetailCategory category) {
        isCoin = true;

        if (category != null) {
            requestParams.put("type", String.valueOf(2));
            requestParams.put("tag", String.valueOf(category.tag));
        }

        // currencyId is put without the emptiness check that the other overloads apply to marketId
        // and comId.
        requestParams.put("currency_id", currencyId);
        requestParams.put("page", String.valueOf(next));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }
}
