/*
 * Describes a GET request to wiki/relatednewslist whose JSON body Gson parses into a Result
 * wrapping NewsData. The anonymous TypeToken subclass keeps the generic type that a plain class
 * literal would lose. setParams puts the category, id, page number and fixed page size into the
 * request parameters.
 */
package com.welvivia.mytoken.wiki;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.NewsData;
import com.welvivia.mytoken.model.Result;

public class WikiRelateNewsRequest extends BaseRequest<Result<NewsData>> {

        /**
         * The fragment compares each response's length with this to decide whether another page
         * exists.
         */
        public static final int SIZE = 20;


        public WikiRelateNewsRequest(DataCallback<Result<NewsData>> callback) {
                super(callback);
        }

        @Override
        protected Result<NewsData> parseResult(String body) {
                return gson.fromJson(body, new TypeToken<Result<NewsData>>() {
                }.getType());
        }

        @Override
        protected ApiClient.Method getRequestMethod() {
                return ApiClient.Method.GET;
        }

        @Override
        protected String getRequestUrl() {
                return "wiki/relatednewslist";
        }

        public void setParams(int page, String category, String id) {
                requestParams.put("category", category);
                requestParams.put("id", id);
                requestParams.put("page", String.valueOf(page));
                requestParams.put("size", String.valueOf(SIZE));
        }


}
