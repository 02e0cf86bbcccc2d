/*
 * Builds a GET request to media/listbynav for one page of news in a tab and parses the reply with
 * Gson into Result<NewsList>. Paging uses the last news item already loaded as a cursor.
 */
package com.welvivia.mytoken.news;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.model.news.NewsList;
import com.welvivia.mytoken.model.news.NewsTab;

public class NewsListRequest extends BaseRequest<Result<NewsList>> {

    public static final int PAGE_SIZE = 20;

    public NewsListRequest(DataCallback<Result<NewsList>> callback) {
        super(callback);
    }

    @Override
    protected Result<NewsList> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<NewsList>>(){}.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * With a null lastNews, no cursor is sent, only nav_id when the tab is given. Otherwise that
     * item's id and publishedAt go out as last_id and published_at.
     */
    public void setParams(News lastNews, NewsTab newsTab) {
        if(newsTab != null)
            requestParams.put("nav_id", String.valueOf(newsTab.id));
        if(lastNews != null){
            requestParams.put("last_id", lastNews.id);
            requestParams.put("published_at", String.valueOf(lastNews.publishedAt));
        }
    }

    @Override
    protected String getRequestUrl() {
        return "media/listbynav";
    }

}
