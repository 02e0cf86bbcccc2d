/*
 * Fetches recommendation data for one search category from "esearch/recommendation" with GET and
 * turns the JSON reply into ItemDataFormat groups. Call setParams before doRequest: the category
 * is both the request parameter and the suffix of the two preference keys used here. doRequest
 * skips the network when the category was already loaded today or is "newsFlash". parseResult
 * marks the day once a non-empty list has been parsed.
 */
package com.welvivia.mytoken.db.local;

import android.text.TextUtils;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.LoadingDialogInterface;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.db.model.ItemDataFormat;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Result;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DbDataRequest extends BaseRequest<Result<ArrayList<ItemDataFormat>>> {
    /**
     * Key prefix for the last successful parse time in seconds; for example, category "exchange"
     * gives "DB_CATEGORY_exchange".
     */
    private static final String TAG = "DB_CATEGORY_";
    /**
     * Key prefix for the yyyy-MM-dd day of the last non-empty load, which doRequest reads.
     */
    private static final String TAG_TIME = "DB_TM_";
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String category;


    public DbDataRequest(DataCallback<Result<ArrayList<ItemDataFormat>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ArrayList<ItemDataFormat>> parseResult(String content) {
        Result<ArrayList<ItemDataFormat>> result = new Result<>();
        try {
            JSONObject jsonObject = new JSONObject(content);
            int code = jsonObject.getInt("code");
            String message = jsonObject.getString("message");
            // The timestamp comes from the local clock in seconds, not from the reply.
            result.timestamp = System.currentTimeMillis() / 1000;
            result.code = code;
            result.message = message;

            if (!result.isSuccess()) {
                return result;
            }

            JSONArray jsonArray = jsonObject.getJSONArray("data");
            int length = jsonArray.length();
            // An empty data array returns success with data left null.
            if (length == 0) {
                return result;
            }

            ArrayList<ItemDataFormat> arrayList = new ArrayList<ItemDataFormat>();
            result.data = arrayList;
            for (int i = 0; i < length; i++) {
                JSONObject data = jsonArray.getJSONObject(i);
                ItemDataFormat itemDataFormat = new ItemDataFormat();
                itemDataFormat.key = data.getString("key");
                itemDataFormat.createDataList(data.getJSONArray("list").toString());
                arrayList.add(itemDataFormat);
            }
            // Only a reply with at least one group marks today as loaded, so an empty reply lets a
            // later call try again.
            if (arrayList.size() > 0) {
                PreferenceUtils
                        .setPrefString(TAG_TIME + category,
                                dateFormat.format(new Date(System.currentTimeMillis())));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSON error, including a missing "key" or "list" in one entry, turns the whole
            // result into code -1 with the parse-error text.
            result.code = -1;
            result.message = ResourceUtils.getResString(R.string.parse_error);
        }
        if (result.isSuccess(true)) {
            PreferenceUtils.setLong(TAG + category, result.timestamp);
        }
        return result;
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    public void doRequest(LoadingDialogInterface ldi) {
        String timeString = PreferenceUtils.getPrefString(TAG_TIME + category, "");
        String currentTime = dateFormat.format(new Date(System.currentTimeMillis()));
        // Already loaded today: returns without a request and without calling the callback.
        if (TextUtils.equals(timeString, currentTime)) {
            return;
        }
        if ("newsFlash".equals(category)) {
            return;
        }
        super.doRequest(ldi);
    }

    public void setParams(String category) {
        requestParams.put("category", category);
        this.category = category;
    }

    @Override
    protected String getRequestUrl() {
        return "esearch/recommendation";
    }
}
