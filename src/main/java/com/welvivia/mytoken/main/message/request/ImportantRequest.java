/*
 * Requests the user's message list from user/messagelist with GET, one page at a time. It decodes
 * the reply into a Result holding an ArrayList of ImportantMessageBean. The page is set through
 * setParam after construction, and the callback is handed straight to BaseRequest.
 */
package com.welvivia.mytoken.main.message.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ImportantMessageBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class ImportantRequest extends BaseRequest<Result<ArrayList<ImportantMessageBean>>> {
    public ImportantRequest(DataCallback<Result<ArrayList<ImportantMessageBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<ImportantMessageBean>> parseResult(String response) {
        // Without the TypeToken the element type would be erased, and Gson could not build
        // ImportantMessageBean items.
        return gson.fromJson(response, new TypeToken<Result<ArrayList<ImportantMessageBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "user/messagelist";
    }

    /**
     * Sends the page as its decimal string and asks for 20 entries; the page value is passed
     * through without any range check.
     */
    public void setParam(int page) {
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", "20");
    }
}
