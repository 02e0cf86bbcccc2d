/*
 * Builds a paged GET request to media/medialist and parses the reply with Gson into
 * Result<IcoNewsList>. setParams fills the query parameters before the request is sent.
 */
package com.welvivia.mytoken.news;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.IcoNewsList;
import com.welvivia.mytoken.model.NewsType;
import com.welvivia.mytoken.model.Result;

public class IcoNewsRequest extends BaseRequest<Result<IcoNewsList>> {

    /**
     * Fixed page size, sent as the size parameter with every page.
     */
    public static final int PAGE_SIZE = 20;

    public IcoNewsRequest(DataCallback<Result<IcoNewsList>> callback) {
        super(callback);
    }

    @Override
    protected Result<IcoNewsList> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<IcoNewsList>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * With a null type, only page and size are sent; otherwise type, keyword and tag from the
     * NewsType are added. For example, page 3 gives page=3 and size=20.
     */
    public void setParams(int page, NewsType type) {
        if (type != null) {
            requestParams.put("type", String.valueOf(type.getType()));
            requestParams.put("keyword", type.getKeyword());
            requestParams.put("tag", type.getTag());
        }
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(PAGE_SIZE));
    }

    @Override
    protected String getRequestUrl() {
        return "media/medialist";
    }

}
