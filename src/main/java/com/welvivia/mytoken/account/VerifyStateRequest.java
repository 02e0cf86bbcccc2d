/*
 * Queries the wechatoauth/getverifystate endpoint with a GET and reduces the reply to a Result
 * whose data is the state string, parsed by hand with org.json rather than Gson.
 */
package com.welvivia.mytoken.account;

import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyStateRequest extends BaseRequest<Result<String>> {


    public VerifyStateRequest(DataCallback<Result<String>> callback) {
        super(callback);
    }

    @Override
    protected Result<String> parseResult(String json) {
        Result<String> result = new Result<>();
        try {
            // code and message are required: if either key is missing, getInt or getString throws,
            // and the catch leaves data as an empty string.
            JSONObject jsonObject = new JSONObject(json);
            result.code = jsonObject.getInt("code");
            result.message = jsonObject.getString("message");
            // For example, a successful reply with data {"state":"x"} yields "x", while a missing
            // data or state, or a result that is not a success, yields an empty string.
            if (result.isSuccess() && jsonObject.has("data")) {
                // getJSONObject throws if data is null or not an object; code and message are
                // already set by then, so the catch only blanks data.
                JSONObject dataJson = jsonObject.getJSONObject("data");
                if (dataJson.has("state")) {
                    result.data = dataJson.getString("state");
                } else {
                    result.data = "";
                }
            } else {
                result.data = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result.data = "";
        }
        return result;
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return "wechatoauth/getverifystate";
    }

}
