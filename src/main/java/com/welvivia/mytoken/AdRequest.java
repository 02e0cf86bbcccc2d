/*
 * Fetches the ad list for one placement with a GET to ad/adshow and turns the JSON reply into
 * Result<AdListBean>. setParams stores the ad type in the inherited requestParams. parseResult
 * first reads the body as a generic JsonObject, lets correctIfNeed patch data.adv_places in place,
 * then maps the patched tree to the typed result.
 */
package com.welvivia.mytoken;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AdListBean;
import com.welvivia.mytoken.model.Result;

public class AdRequest extends BaseRequest<Result<AdListBean>> {

    public AdRequest(DataCallback<Result<AdListBean>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<AdListBean> parseResult(String s) {
        JsonObject jsonObject = gson.fromJson(s, JsonObject.class);
        // The patch must run on the untyped tree, because Gson fails when a list element it
        // expects to be an object is an array.
        correctIfNeed(jsonObject);
        return gson.fromJson(jsonObject, new TypeToken<Result<AdListBean>>() {
        }.getType());
    }

    /**
     * Drops a leading nested array from "adv_places" so the list parses as objects.
     */
    private void correctIfNeed(JsonObject jsonObject) {
        // A missing data or adv_places, or an empty array where get(0) throws, is caught and
        // printed, so the body is then parsed unchanged.
        try {
            JsonObject data = jsonObject.getAsJsonObject("data");
            JsonArray jsonArray = data.getAsJsonArray("adv_places");
            // Only index 0 is checked, so [[...], {a}, {b}] becomes [{a}, {b}], while a nested
            // array further in is left in place.
            if (jsonArray.get(0).isJsonArray()) {
                jsonArray.remove(0);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Stores the placement under the ad_type request parameter.
     */
    public void setParams(String placement) {
        requestParams.put("ad_type", placement);
    }

    @Override
    protected String getRequestUrl() {
        return "ad/adshow";
    }
}
