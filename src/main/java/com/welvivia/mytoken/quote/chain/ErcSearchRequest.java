/*
 * Describes a GET call to "chaindata/ercsearch" whose response is parsed into a Result holding an
 * ArrayList of PopupEntity. The only input is a single search term, set through setParams.
 */
package com.welvivia.mytoken.quote.chain;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.PopupEntity;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class ErcSearchRequest extends BaseRequest<Result<ArrayList<PopupEntity>>> {
    public ErcSearchRequest(DataCallback<Result<ArrayList<PopupEntity>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<PopupEntity>> parseResult(String response) {
        // TypeToken keeps the nested generic list type so Gson produces PopupEntity objects rather
        // than maps.
        return gson.fromJson(response, new TypeToken<Result<ArrayList<PopupEntity>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "chaindata/ercsearch";
    }

    /**
     * The search text is sent under the query key "name".
     */
    public void setParams(String value){
        requestParams.put("name",value);
    }
}
