/*
 * Fetches the user's latest price reminder from priceReminder/latestReminder. Its parseResult
 * parses the reply by hand instead of as one Result, so only the data field of the returned Result
 * is ever filled.
 */
package com.welvivia.mytoken.quote.detail.remind;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.remind.LatestPriceBean;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryLatestRequest extends BaseRequest<Result<LatestPriceBean>> {
    public QueryLatestRequest(DataCallback<Result<LatestPriceBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<LatestPriceBean> parseResult(String response) {
        // Returned as it is when the nesting is absent or the JSON is malformed, so callers get a
        // Result whose data was never set rather than an exception.
        Result<LatestPriceBean> result = new Result<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The reply is walked as data, then Body, then one of Prm or Am; the chosen value is
            // read as text and parsed a second time by Gson into LatestPriceBean.
            if (jsonObject.has("data")) {
                jsonObject = jsonObject.getJSONObject("data");
                if (jsonObject.has("Body")) {
                    jsonObject = jsonObject.getJSONObject("Body");
                    // Prm is checked first, so when Body holds both keys the Am entry is ignored.
                    if (jsonObject.has("Prm")) {
                        String data = jsonObject.getString("Prm");
                        result.data = gson.fromJson(data, new TypeToken<LatestPriceBean>() {
                        }.getType());
                        return result;
                    }
                    if (jsonObject.has("Am")) {
                        String data = jsonObject.getString("Am");
                        result.data = gson.fromJson(data, new TypeToken<LatestPriceBean>() {
                        }.getType());
                        return result;
                    }
                }
            }
        } catch (JSONException e) {
            // A parse failure is only printed, and the request still returns the empty result
            // below.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams() {
        User user = User.getLoginUser();
        // Without a logged-in user no userId is sent at all, whereas QueryRemindConfigRequest
        // sends an empty one.
        if (user != null) {
            requestParams.put("userId", user.userId + "");
        }
    }

    @Override
    protected String getRequestUrl() {
        return "priceReminder/latestReminder";
    }
}
