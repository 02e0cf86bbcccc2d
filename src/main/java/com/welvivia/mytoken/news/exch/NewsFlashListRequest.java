/*
 * Requests one page of news flashes with a GET to "newsflash/list" and parses the JSON reply into
 * a Result holding a NewsFlashList. Without setParams' cursor it asks for the first page; with one
 * it asks for the page after that item.
 */
package com.welvivia.mytoken.news.exch;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.newsflash.NewsFlash;
import com.welvivia.mytoken.model.newsflash.NewsFlashList;

public class NewsFlashListRequest extends BaseRequest<Result<NewsFlashList>> {
    /**
     * The fragment treats a page of at least this many items as a sign that more pages exist.
     */
    public static final int PAGE_SIZE = 20;

    public NewsFlashListRequest(DataCallback<Result<NewsFlashList>> callback) {
        super(callback);
    }

    @Override
    protected Result<NewsFlashList> parseResult(String res) {
        // The TypeToken subclass keeps the full generic type, so Gson can build the nested
        // NewsFlashList rather than a raw map.
        return gson.fromJson(res, new TypeToken<Result<NewsFlashList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "newsflash/list";
    }

    /**
     * A null item adds no parameters, which the fragment uses for refresh; otherwise the item's id
     * and publish time form the cursor.
     */
    public void setParams(NewsFlash news) {
        if (news != null) {
            requestParams.put("last_id", news.id);
            requestParams.put("published_at", String.valueOf(news.publishedAt));
        }
    }
}
