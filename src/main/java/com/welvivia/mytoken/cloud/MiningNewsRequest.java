/*
 * Describes a GET request to media/listbynav that fetches news for one navigation id and parses
 * the JSON reply into Result<NewsList> for the callback passed in at construction. setParam must
 * fill the query parameters before the request runs; passing the last News already shown adds it
 * as the cursor for the next page.
 */
package com.welvivia.mytoken.cloud;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.model.news.NewsList;

import java.lang.reflect.Type;

public class MiningNewsRequest extends BaseRequest<Result<NewsList>> {


    public MiningNewsRequest(DataCallback<Result<NewsList>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<NewsList> parseResult(String data) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds NewsList
        // inside Result; Result.class alone would lose it.
        Type type = new TypeToken<Result<NewsList>>() {
        }.getType();
        return gson.fromJson(data, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParam(News news, String nav_id) {
        requestParams.put("nav_id", nav_id);
        // With a null news only nav_id is sent, which asks for the first page.
        if (news != null) {
            requestParams.put("last_id", news.id);
            requestParams.put("published_at", String.valueOf(news.publishedAt));
        }
    }

    @Override
    protected String getRequestUrl() {
        return "media/listbynav";
    }
}
