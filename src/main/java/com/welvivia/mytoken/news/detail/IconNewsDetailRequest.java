/*
 * Fetches one ICO project's detail by GET from currency/icodetail and parses the JSON reply with
 * Gson into Result<ProjectDetail>. The caller picks a setParams overload before doRequest: ico_id
 * alone, or ico_id with currency_id.
 */
package com.welvivia.mytoken.news.detail;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ProjectDetail;
import com.welvivia.mytoken.model.Result;

public class IconNewsDetailRequest extends BaseRequest<Result<ProjectDetail>> {

    public IconNewsDetailRequest(DataCallback<Result<ProjectDetail>> callback) {
        super(callback);
    }

    @Override
    protected Result<ProjectDetail> parseResult(String jsonData) {
        return gson.fromJson(jsonData, new TypeToken<Result<ProjectDetail>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String id) {
        // String.valueOf turns a null id into the text "null" instead of leaving the key out.
        requestParams.put("ico_id", String.valueOf(id));
    }

    public void setParams(String id, String currencyId) {
        requestParams.put("ico_id", String.valueOf(id));
        requestParams.put("currency_id", currencyId);
    }

    @Override
    protected String getRequestUrl() {
        return "currency/icodetail";
    }
}
