/*
 * Builds a GET request to media/checknewbynav and parses the reply with Gson into
 * Result<NewsCheck>. setParams supplies the tab id, the id and time of the latest known news, and
 * a first id.
 */
package com.welvivia.mytoken.news;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.NewsCheck;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.model.news.NewsTab;
import com.welvivia.mytoken.tools.Utils;

public class NewsCheckRequest extends BaseRequest<Result<NewsCheck>> {

    private boolean isNewsFlash;

    public NewsCheckRequest(DataCallback<Result<NewsCheck>> callback) {
        super(callback);
    }

    @Override
    protected Result<NewsCheck> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<NewsCheck>>(){}.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(News latest, NewsTab newsTab, String firstId) {
        if (newsTab != null)
            requestParams.put("nav_id", String.valueOf(newsTab.id));
        // A null latest sends neither last_id nor last_t. A null newsTab leaves out nav_id.
        if (latest != null){
            requestParams.put("last_id", latest.id);
            // last_t takes publishedAt, falling back to createdAt only when the string form of
            // publishedAt is empty.
            if (!Utils.isEmpty("" + latest.publishedAt))
                requestParams.put("last_t", String.valueOf(latest.publishedAt));
            else {
                requestParams.put("last_t", String.valueOf(latest.createdAt));
            }
        }
        // first_id is added on every call, whatever the other arguments are.
        requestParams.put("first_id", firstId);
    }

    @Override
    protected String getRequestUrl() {
        return "media/checknewbynav";
    }

}
