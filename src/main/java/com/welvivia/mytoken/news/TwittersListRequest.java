/*
 * Builds a GET request to the media/listbynav endpoint and parses its JSON reply with Gson into
 * Result<TwitterNewsData>. A caller fills the query through setParams before the base request
 * runs. The tab's id goes out as nav_id, and the last news item supplies last_id and last_time.
 */
package com.welvivia.mytoken.news;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.TwitterNewsData;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.model.news.NewsTab;
import com.welvivia.mytoken.tools.Utils;

public class TwittersListRequest extends BaseRequest<Result<TwitterNewsData>> {
    public static final int PAGE_SIZE = 20;

    public TwittersListRequest(DataCallback<Result<TwitterNewsData>> callback) {
        super(callback);
    }

    @Override
    protected Result<TwitterNewsData> parseResult(String jsonData) {
        return gson.fromJson(jsonData, new TypeToken<Result<TwitterNewsData>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Either argument may be null, and a null one leaves its keys out of requestParams. Nothing
     * here removes keys, so values put by an earlier call on the same instance stay.
     */
    public void setParams(News news, NewsTab tab) {

        if (tab != null) {
            requestParams.put("nav_id", String.valueOf(tab.id));
        }

        if (news != null) {
            requestParams.put("last_id", news.id);
            // publishedAt is a long that reads 0 when the item has none. createdAt is sent as
            // last_time in that case.
            if (news.publishedAt != 0) {
                requestParams.put("last_time", String.valueOf(news.publishedAt));
            } else {
                requestParams.put("last_time", String.valueOf(news.createdAt));
            }
        }

    }

    @Override
    protected String getRequestUrl() {
        return "media/listbynav";
    }
}
