/*
 * Builds the GET request for one page of a news list under a navigation tab and parses the answer
 * into Result<NewsList>. Paging uses a cursor: the caller passes the last item of the previous
 * page, which sends last_id and last_time. A null news asks for the first page, and a null tab
 * omits nav_id. PAGE_SIZE is not sent by this class.
 */
package com.welvivia.mytoken.news.newsflash;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.model.news.NewsList;
import com.welvivia.mytoken.model.news.NewsTab;
import com.welvivia.mytoken.tools.Utils;

public class NewsFlashListRequest extends BaseRequest<Result<NewsList>> {
    public static final int PAGE_SIZE = 20;

    public NewsFlashListRequest(DataCallback<Result<NewsList>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<NewsList> parseResult(String json) {
        // The anonymous TypeToken subclass keeps the generic type Result<NewsList> so Gson can
        // build the nested data.
        return gson.fromJson(json, new TypeToken<Result<NewsList>>() {
        }.getType());
    }

    @Override
    protected String getRequestUrl() {
        return "media/listbynav";
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }


    public void setParams(News news, NewsTab newsTab) {
        if (newsTab != null)
            requestParams.put("nav_id", String.valueOf(newsTab.id));
        if (news != null) {
            requestParams.put("last_id", news.id);
            // publishedAt wins when it is non-zero; an item with publishedAt 0 and createdAt 1200
            // sends last_time "1200".
            if (news.publishedAt != 0) {
                requestParams.put("last_time", String.valueOf(news.publishedAt));
            } else {
                requestParams.put("last_time", String.valueOf(news.createdAt));
            }
        }
    }
}
