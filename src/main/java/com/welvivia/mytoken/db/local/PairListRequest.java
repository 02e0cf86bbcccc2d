/*
 * Downloads every pair name from "ticker/allpairlist" with GET. The server sends a plain list of
 * strings; parseResult wraps each string in a Pair and copies code, timestamp and message into a
 * new Result.
 */
package com.welvivia.mytoken.db.local;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.db.model.Pair;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class PairListRequest extends BaseRequest<Result<ArrayList<Pair>>> {

    public PairListRequest(DataCallback<Result<ArrayList<Pair>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ArrayList<Pair>> parseResult(String content) {
        Result<ArrayList<String>> stringArrayResult =
                gson.fromJson(content, new TypeToken<Result<ArrayList<String>>>() {
                }.getType());
        // data is never null: it is empty when the reply is not successful or carries no names, so
        // callers such as PairListHelper can call size() on it.
        ArrayList<Pair> arrayList = new ArrayList<>();
        if (stringArrayResult.isSuccess(true)) {
            ArrayList<String> data = stringArrayResult.data;
            if (data != null && data.size() > 0) {
                for (String pairName : data) {
                    Pair pair = new Pair();
                    pair.pair = pairName;
                    arrayList.add(pair);
                }
            }
        }
        Result<ArrayList<Pair>> result = new Result<>();
        result.code = stringArrayResult.code;
        result.timestamp = stringArrayResult.timestamp;
        result.message = stringArrayResult.message;
        result.data = arrayList;
        return result;
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "ticker/allpairlist";
    }
}
