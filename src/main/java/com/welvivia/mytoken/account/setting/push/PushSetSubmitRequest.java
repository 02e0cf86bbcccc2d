/*
 * Posts the user's changed push settings to push/usersub as a POST request, with setParams packing
 * the changes into one JSON string under the update_form parameter; the response is parsed into a
 * plain Result.
 */
package com.welvivia.mytoken.account.setting.push;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.push.PushStatus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushSetSubmitRequest extends BaseRequest<Result> {
    public PushSetSubmitRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String jsonStr) {
        return gson.fromJson(jsonStr, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "push/usersub";
    }

    public void setParams(ArrayList<PushStatus> items) {
        JSONArray sources = new JSONArray();
        JSONArray ids = new JSONArray();
        try {
            JSONObject jsonObject;
            // Each change becomes {id, is_open}, sorted by isSource into sources or items; id 3 as
            // an open source and id 7 as a closed item give
            // {"sources":[{"id":3,"is_open":true}],"items":[{"id":7,"is_open":false}]}.
            for (PushStatus status : items) {
                jsonObject = new JSONObject();
                // A non-numeric id throws NumberFormatException, which the JSONException catch
                // does not handle.
                jsonObject.put("id", Integer.parseInt(status.id));
                jsonObject.put("is_open", status.isOpen);
                if (status.isSource()) {
                    sources.put(jsonObject);
                } else {
                    ids.put(jsonObject);
                }
            }
            jsonObject = new JSONObject();
            // Empty groups are left out, so an empty list sends {}.
            if (sources.length() > 0) {
                jsonObject.put("sources", sources);
            }
            if (ids.length() > 0) {
                jsonObject.put("items", ids);
            }
            requestParams.put("update_form", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
