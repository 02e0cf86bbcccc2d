/*
 * Fetches one page of grid strategy orders with a POST of page and size, and turns the reply into
 * a Result holding a list of InserviceListBean. Before Gson runs, parseResult rewrites a data
 * field that arrives as a JSON object into an empty JSON array, so the list type still parses.
 */
package com.welvivia.mytoken.quantification.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.bean.InserviceListBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InserviceRquest extends BaseRequest<Result<ArrayList<InserviceListBean>>> {

    public InserviceRquest(DataCallback<Result<ArrayList<InserviceListBean>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ArrayList<InserviceListBean>> parseResult(String response) {
        try {
            JSONObject object = new JSONObject(response);
            //当没数据的时候后台数据返回的是Jsonobject 这里做兼容处理
            Object data = object.opt("data");
            // For example {"data":{}} becomes {"data":[]} and parses to an empty list. Any object
            // in data is replaced, even a non-empty one. A data field that is already an array, or
            // that is absent (opt gives null), is left as it is.
            if (data instanceof JSONObject) {
                object.put("data", new JSONArray());
                response = object.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return gson.fromJson(response, new TypeToken<Result<ArrayList<InserviceListBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams(String page, String size) {
        requestParams.put("page", page);
        requestParams.put("size", size);
    }

    @Override
    protected String getRequestUrl() {
        return "bot/cstrategy/grid/query_order";
    }
}
