/*
 * Builds and parses one paged news-list request. Callers pick a setParams overload, which fills
 * the inherited requestParams with page, a size of 20 and keys for its mode, and may raise one of
 * three flags. getRequestUrl and getRequestMethod read those flags later to choose the endpoint
 * and verb. parseResult turns the JSON reply into a Result<NewsData> with Gson. NewsFragment makes
 * a new instance for each load, so the flags start false every time.
 */
package com.welvivia.mytoken.news.exch;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.CoinDetailCategory;
import com.welvivia.mytoken.model.NewsData;
import com.welvivia.mytoken.model.NewsType;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.WikiCategory;

public class NewsRequest extends BaseRequest<Result<NewsData>> {
    /**
     * Sent as "size"; NewsFragment compares the returned count with it to decide whether more
     * pages exist.
     */
    public static final int PAGE_SIZE = 20;
    private boolean isCoin;
    private boolean byMarket;
    private boolean isNews;

    public NewsRequest(DataCallback<Result<NewsData>> callback) {
        super(callback);
    }

    @Override
    protected Result<NewsData> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds the Result
        // with a NewsData payload.
        return gson.fromJson(response, new TypeToken<Result<NewsData>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        // GET only for the coin overloads; every other mode posts.
        if (isCoin) {
            return ApiClient.Method.GET;
        }
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        // The flags are tested in a fixed order: byMarket beats isCoin, which beats isNews. With
        // none set, e.g. after the two-argument setParams, the media list URL is used.
        if (byMarket) {
            return "exchange/medialist";
        }
        if (isCoin) return "currency/medialist";
        if (isNews) return "news/listbyentity";
        return "media/medialist";
    }

    /**
     * Plain type list: type, keyword and tag come from newsType, and only page and size are added
     * when it is null.
     */
    public void setParams(int page, NewsType newsType) {
        if (newsType != null) {
            requestParams.put("type", String.valueOf(newsType.getType()));
            requestParams.put("keyword", newsType.getKeyword());
            requestParams.put("tag", newsType.getTag());
        }
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }

    /**
     * Market list: marks the request byMarket and adds market_id only when it is non-empty.
     */
    public void setParams(int page, NewsType newsType, String marketId) {
        byMarket = true;
        if (newsType != null) {
            requestParams.put("keyword", newsType.getKeyword());
            requestParams.put("type", String.valueOf(newsType.type));
        }
        if (!TextUtils.isEmpty(marketId)) {
            requestParams.put("market_id", marketId);
        }
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }


    /**
     * Coin news by type: marks the request isCoin, so it goes as a GET to the currency list.
     */
    public void setParams(int page, NewsType newsType, String marketId, String comId) {
        isCoin = true;
        if (newsType != null) {
            requestParams.put("keyword", newsType.getKeyword());
            requestParams.put("type", String.valueOf(newsType.type));
        }
        if (!TextUtils.isEmpty(marketId)) {
            requestParams.put("market_id", marketId);
        }
        if (!TextUtils.isEmpty(comId)) {
            requestParams.put("com_id", comId);
        }
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }

    /**
     * 币币的项目介绍
     */
    public void setParams(int page, String marketId, String comId, CoinDetailCategory category) {
        // A category only switches on the fixed type "1" and tag "project_report"; none of its
        // fields are read.
        isCoin = true;
        if (category != null) {
            requestParams.put("type", "1");
            requestParams.put("tag", "project_report");
        }
        if (!TextUtils.isEmpty(marketId)) {
            requestParams.put("market_id", marketId);
        }
        if (!TextUtils.isEmpty(comId)) {
            requestParams.put("com_id", comId);
        }
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }

    /**
     * 蓝筹币的项目介绍
     */
    public void setParams(int page, String currencyId, CoinDetailCategory category) {
        isCoin = true;
        if (category != null) {
            requestParams.put("type", "1");
            requestParams.put("tag", "project_report");
        }
        requestParams.put("currency_id", currencyId);
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }

    /**
     * isNews comes from the argument, so passing false keeps the media list URL unless another
     * flag is already set.
     */
    public void setParams(int page, String entityId, String entity, CoinDetailCategory category, boolean isNews) {
        this.isNews = isNews;
        if (category != null) {
            requestParams.put("type", "1");
            requestParams.put("tag", "project_report");
        }
        if (!TextUtils.isEmpty(entityId)) {
            requestParams.put("entity_id", entityId);
        }
        if (!TextUtils.isEmpty(entity)) {
            requestParams.put("entity", entity);
        }
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }

    /**
     * NewsFragment calls this overload with entity "EXCHANGE" and isNews true for exchange news.
     */
    public void setParams(int page, NewsType type, String entityId, String entity, boolean isNews) {
        this.isNews = isNews;
        if (type != null) {
            requestParams.put("keyword", type.getKeyword());
            requestParams.put("type", String.valueOf(type.type));
        }
        if (!TextUtils.isEmpty(entityId)) {
            requestParams.put("entity_id", entityId);
        }
        if (!TextUtils.isEmpty(entity)) {
            requestParams.put("entity", entity);
        }
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }

    /**
     * Wiki variant: type, keyword and tag come from the category's own fields rather than fixed
     * values.
     */
    public void setParams(int page, String entityId, String entity, WikiCategory category, boolean isNews) {
        this.isNews = isNews;
        if (category != null) {
            requestParams.put("type", String.valueOf(category.type));
            requestParams.put("keyword", category.keyword);
            requestParams.put("tag", category.tag);
        }
        if (!TextUtils.isEmpty(entityId)) {
            requestParams.put("entity_id", entityId);
        }
        if (!TextUtils.isEmpty(entity)) {
            requestParams.put("entity", entity);
        }
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }


}
