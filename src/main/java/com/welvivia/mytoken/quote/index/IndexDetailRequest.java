/*
 * Fetches the detail of one market index by id with GET, and parses the JSON response by hand into
 * an IndexDetail. code and message are read first and copied into the result. The data object is
 * read only when the result reports success. Each field inside data is optional and stays unset
 * when absent. Helpers convert the nested parts: percent_change becomes a string list,
 * project_info goes through ProjectSection.getSectionList, and trend_config goes through Gson into
 * a DetailChart.
 */
package com.welvivia.mytoken.quote.index;

import com.google.gson.JsonParseException;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.DetailChart;
import com.welvivia.mytoken.model.ProjectSection;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.index.IndexDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexDetailRequest extends BaseRequest<Result<IndexDetail>> {
    public IndexDetailRequest(DataCallback<Result<IndexDetail>> callback) {
        super(callback);
    }

    @Override
    protected Result<IndexDetail> parseResult(String response) {
        Result<IndexDetail> indexDetailResult = new Result<>();
        try {
            JSONObject object = new JSONObject(response);
            // code and message are mandatory. If either is missing, getInt or getString throws
            // JSONException, which the catch below rethrows as JsonParseException.
            int code = object.getInt("code");
            String message = object.getString("message");
            indexDetailResult.code = code;
            indexDetailResult.message = message;
            // On failure the result still carries code and message, but data stays null, so
            // callers can show the server's message.
            if (indexDetailResult.isSuccess()) {
                // A success response that has no data object also leaves data null.
                if (object.has("data")) {
                    JSONObject jsonData = object.getJSONObject("data");
                    IndexDetail indexData = new IndexDetail();
                    if (jsonData.has("name"))
                        indexData.name = jsonData.getString("name");
                    if (jsonData.has("alias"))
                        indexData.alias = jsonData.getString("alias");
                    if (jsonData.has("price_display"))
                        indexData.priceDisplay = jsonData.getString("price_display");
                    if (jsonData.has("anchor"))
                        indexData.anchor = jsonData.getString("anchor");
                    if (jsonData.has("percent_change_24h"))
                        indexData.percent_change_24h = jsonData.getString("percent_change_24h");
                    if (jsonData.has("percent_change_7d"))
                        indexData.seven_day = jsonData.getString("percent_change_7d");
                    if (jsonData.has("percent_change_30d"))
                        indexData.one_month = jsonData.getString("percent_change_30d");
                    if (jsonData.has("price_display_cny"))
                        indexData.price_display_cny = jsonData.getString("price_display_cny");
                    if (jsonData.has("usstocks_price_display"))
                        indexData.usstocks_price_display = jsonData.getString("usstocks_price_display");
                    if (jsonData.has("index_price_overrate"))
                        indexData.index_price_overrate = jsonData.getString("index_price_overrate");
                    if (jsonData.has("is_follow"))
                        indexData.is_follow = jsonData.getString("is_follow");
                    if (jsonData.has("percent_change")) {
                        JSONArray jsonArray = jsonData.getJSONArray("percent_change");
                        // An array that is present but empty gives an empty list rather than null.
                        // For example, ["1.2","-0.5"] gives a two-element list in the same order.
                        indexData.changeList = new ArrayList<>();
                        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                            indexData.changeList.add(jsonArray.getString(i));
                        }
                    }
                    if (jsonData.has("project_info")) {
                        JSONArray projectInfo = jsonData.getJSONArray("project_info");
                        indexData.sectionList = ProjectSection.getSectionList(projectInfo);
                    }
                    if (jsonData.has("trend_config")) {
                        JSONObject trendConfig = jsonData.getJSONObject("trend_config");
                        // The trend config object is turned back into text so that Gson can map it
                        // onto DetailChart.
                        indexData.coinDetailChart = gson.fromJson(trendConfig.toString(), DetailChart.class);
                    }
                    indexDetailResult.data = indexData;
                }
            }
        } catch (JSONException e) {
            // Any JSON structure error, such as a field of the wrong type, becomes Gson's
            // unchecked JsonParseException, the same exception type that Gson-parsed requests
            // raise.
            throw new JsonParseException(e.getLocalizedMessage());
        }

        return indexDetailResult;
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String marketIndexId) {
        // The index id is sent as the market_index_id request parameter.
        requestParams.put("market_index_id", marketIndexId);
    }

    @Override
    protected String getRequestUrl() {
        return "marketindex/detail";
    }
}
