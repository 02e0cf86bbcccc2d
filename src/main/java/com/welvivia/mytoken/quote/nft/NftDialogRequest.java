/*
 * Describes a GET request to "/nft/type" whose JSON response is parsed with Gson into a Result
 * holding a list of strings. The result goes to the callback passed to the constructor, by way of
 * BaseRequest.
 */
package com.welvivia.mytoken.quote.nft;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class NftDialogRequest extends BaseRequest<Result<ArrayList<String>>> {

    public NftDialogRequest(DataCallback<Result<ArrayList<String>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ArrayList<String>> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the full generic type Result<ArrayList<String>>
        // at runtime. A plain class literal would lose the element type to erasure.
        return gson.fromJson(response, new TypeToken<Result<ArrayList<String>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "/nft/type";
    }
}
