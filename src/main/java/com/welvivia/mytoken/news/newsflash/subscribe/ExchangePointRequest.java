/*
 * Describes a GET request for the newsflash viewpoint list whose JSON reply is parsed into a
 * Result wrapping a ListData of ExchangePointBean items. Callers pass a DataCallback to the
 * constructor and fill the query through setParam.
 */
package com.welvivia.mytoken.news.newsflash.subscribe;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ExchangePointBean;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;

public class ExchangePointRequest extends BaseRequest<Result<ListData<ExchangePointBean>>> {

    public ExchangePointRequest(DataCallback<Result<ListData<ExchangePointBean>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ListData<ExchangePointBean>> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson builds
        // the nested ListData and ExchangePointBean objects instead of untyped maps.
        return gson.fromJson(result, new TypeToken<Result<ListData<ExchangePointBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "newsflash/getviewpointlist";
    }

    /**
     * Writes both values into requestParams under fixed keys, with no null or empty check.
     */
    public void setParam(String opUserId, String lastId) {
        requestParams.put("op_user_id", opUserId);
        requestParams.put("last_id", lastId);
    }
}
