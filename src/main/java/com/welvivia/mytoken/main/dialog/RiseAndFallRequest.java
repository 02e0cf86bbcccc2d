/*
 * Sends the user's rise/fall guess as a POST to "activity/adduserpredictdata" and parses the reply
 * into Result<IndexConfig> with the inherited Gson instance. setPrams must be called before
 * doRequest so that the activity id, amount and direction are in requestParams.
 */
package com.welvivia.mytoken.main.dialog;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.IndexConfig;
import com.welvivia.mytoken.model.Result;

public class RiseAndFallRequest extends BaseRequest<Result<IndexConfig>> {

    public RiseAndFallRequest(DataCallback<Result<IndexConfig>> result) {
        super(result);
    }

    @Override
    protected Result<IndexConfig> parseResult(String responseStr) {

        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the nested
        // IndexConfig rather than a raw map.
        return gson.fromJson(responseStr, new TypeToken<Result<IndexConfig>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setPrams(String activePcsId, String amount, String direction) {
        requestParams.put("activity_pcs_id", activePcsId);
        requestParams.put("amount", amount);
        requestParams.put("direction", direction);
    }

    @Override
    protected String getRequestUrl() {
        return "activity/adduserpredictdata";
    }
}
