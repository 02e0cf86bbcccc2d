/*
 * POSTs a user's currency alarm settings to currency/updatecurrencyalarm and parses the reply as a
 * plain Result. setParams must be called before the request is sent. It always adds alarm_enabled,
 * and when the item list is non-empty it serializes each item into a JSON array sent as the
 * alarm_json string.
 */
package com.welvivia.mytoken.remind;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.RemindData;
import com.welvivia.mytoken.model.RemindItem;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemindUpdateRequest extends BaseRequest<Result> {

    public RemindUpdateRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String data) {
        // The TypeToken names the raw Result type, so the data field gets no specific element
        // type.
        return gson.fromJson(data, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * With a null or empty item list, alarm_json is left out and only alarm_enabled is sent.
     */
    public void setParams(RemindData data) {
        requestParams.put("alarm_enabled", String.valueOf(data.alarmEnabled));
        ArrayList<RemindItem> alarmList = data.itemList;
        if (alarmList != null && alarmList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < alarmList.size(); i++) {
                RemindItem item = alarmList.get(i);
                JSONObject param = new JSONObject();
                try {
                    param.put("com_id", item.comId);
                    param.put("market_id", item.marketId);
                    param.put("enabled", item.enabled);
                    // A threshold equal to 0 is treated as unset and omitted. For example,
                    // gt_price 0 with lt_price 5 yields only the lt_price key, besides com_id,
                    // market_id and enabled.
                    if (item.gt_price != 0) {
                        param.put("gt_price", item.gt_price);
                    }
                    if (item.lt_price != 0) {
                        param.put("lt_price", item.lt_price);
                    }
                    if (item.gt_change != 0) {
                        param.put("gt_change", item.gt_change);
                    }
                    if (item.lt_change != 0) {
                        param.put("lt_change", item.lt_change);
                    }
                } catch (JSONException e) {
                    // If a put fails, the exception is printed and the object is still added with
                    // whatever keys were written before the failure.
                    e.printStackTrace();
                }
                jsonArray.put(param);
            }
            requestParams.put("alarm_json", jsonArray.toString());
        }
    }

    @Override
    protected String getRequestUrl() {
        return "currency/updatecurrencyalarm";
    }
}
