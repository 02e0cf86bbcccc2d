/*
 * Requests a list of search trend entries from marketindex/searchtrendlist with GET, filtered only
 * by a period. The response parses into a Result whose data is an ArrayList of SearchTrendBean,
 * not a single bean like the other index requests.
 */
package com.welvivia.mytoken.index.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.list.market.SearchTrendBean;

import java.util.ArrayList;

public class SearchIndexRequest extends BaseRequest<Result<ArrayList<SearchTrendBean>>> {

    public SearchIndexRequest(DataCallback<Result<ArrayList<SearchTrendBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<SearchTrendBean>> parseResult(String responseString) {
        // Because the list element type is nested two generics deep, the TypeToken is what lets
        // Gson create SearchTrendBean elements instead of maps.
        return gson.fromJson(responseString, new TypeToken<Result<ArrayList<SearchTrendBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Period is the only parameter, and it is passed on as given.
     */
    public void setParams(String period) {
        requestParams.put("period", period);
    }

    @Override
    protected String getRequestUrl() {
        return "marketindex/searchtrendlist";
    }
}
