/*
 * Asks the server whether items newer than those shown exist, and parses the JSON reply into
 * Result<NewsCheck> with Gson. The endpoint depends on which setParams overload ran: the NewsFlash
 * one switches to the news-flash check, and the NewsType one leaves the media check.
 */
package com.welvivia.mytoken.news.exch;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.NewsCheck;
import com.welvivia.mytoken.model.NewsType;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.newsflash.NewsFlash;

public class NewsCheckRequest extends BaseRequest<Result<NewsCheck>> {
    /**
     * Set only by the NewsFlash overload and never cleared, so it fixes getRequestUrl for the life
     * of this instance.
     */
    private boolean isNewsFlash;

    public NewsCheckRequest(DataCallback<Result<NewsCheck>> callback) {
        super(callback);
    }

    @Override
    protected Result<NewsCheck> parseResult(String response) {
        // The anonymous TypeToken keeps the generic NewsCheck type so Gson can build the nested
        // data object.
        return gson.fromJson(response, new TypeToken<Result<NewsCheck>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        if (isNewsFlash) {
            return "newsflash/checknew";
        } else {
            return "media/checknew";
        }
    }

    public void setParams(NewsFlash newsFlash) {
        isNewsFlash = true;
        requestParams.put("last_id", newsFlash.id);
        requestParams.put("published_at", String.valueOf(newsFlash.publishedAt));
    }

    public void setParams(NewsType type, long t) {
        // With a null type only the t parameter is sent.
        if (type != null) {
            requestParams.put("type", String.valueOf(type.getType()));
            requestParams.put("keyword", type.getKeyword());
            requestParams.put("tag", type.getTag());
        }
        requestParams.put("t", String.valueOf(t));
    }
}
