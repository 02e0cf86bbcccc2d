/*
 * Describes the GET call that lists a currency's per-chain contract entries: the relative path,
 * the currency_id query parameter and how the JSON reply becomes a typed Result. The base request
 * supplies gson, requestParams and the sending, and it hands the parsed result to the callback
 * given at construction.
 */
package com.welvivia.mytoken.quote.chain;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.HoldersCoinTabBean;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;

public class HoldersCoinTabRequest extends BaseRequest<Result<ListData<HoldersCoinTabBean>>> {


    public HoldersCoinTabRequest(DataCallback<Result<ListData<HoldersCoinTabBean>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ListData<HoldersCoinTabBean>> parseResult(String json) {
        // The anonymous TypeToken subclass keeps the nested generic type, which Gson needs to
        // build HoldersCoinTabBean items rather than generic maps.
        return gson.fromJson(json, new TypeToken<Result<ListData<HoldersCoinTabBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Must be called before doRequest so that the id is included in the query.
     */
    public void setParams(String currencyId) {
        requestParams.put("currency_id", currencyId);
    }

    @Override
    protected String getRequestUrl() {
        return "moneyholder/chaininfo";
    }
}
