/*
 * Describes a GET request to "chaindata/dapptype" with no parameters of its own. Unlike the other
 * requests here, its JSON is parsed into a Result wrapping a plain ArrayList of ProtocolTabBean
 * rather than a ListData, with a TypeToken so Gson keeps the element type.
 */
package com.welvivia.mytoken.protocol.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.protocol.ProtocolTabBean;

import java.util.ArrayList;

public class ProtocolTabRequest extends BaseRequest<Result<ArrayList<ProtocolTabBean>>> {
    public ProtocolTabRequest(DataCallback<Result<ArrayList<ProtocolTabBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<ProtocolTabBean>> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<ArrayList<ProtocolTabBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "chaindata/dapptype";
    }
}
