/*
 * Sends a comma-joined list of pair keys and a user currency group id to currency/addbatchtogroup
 * as a POST, and parses the reply into a plain Result. Callers fill requestParams through one of
 * the two setParams overloads before the inherited request runs.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.RecommendBean;

import java.util.ArrayList;

public class AddBatchToGroupRequest extends BaseRequest<Result> {


    public AddBatchToGroupRequest(DataCallback<Result> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    @Override
    protected String getRequestUrl() {
        return "currency/addbatchtogroup";
    }

    /**
     * Keys are joined with a trailing comma, so keys "a" and "b" give "a,b,". Beans with empty
     * keys are skipped. A null or empty list returns before any parameter is put, including the
     * group id.
     */
    public void setParams(ArrayList<RecommendBean> recommendBeans, String user_currency_group_id) {
        if (recommendBeans == null || recommendBeans.size() == 0) {
            return;
        }
        StringBuilder pairBuilder = new StringBuilder("");
        for (RecommendBean b : recommendBeans) {
            if (!TextUtils.isEmpty(b.getKey())) {
                pairBuilder.append(b.getKey()).append(",");
            }
        }
        requestParams.put("pair_list", pairBuilder.toString());
        requestParams.put("user_currency_group_id", user_currency_group_id);
    }

    /**
     * The string is sent exactly as given. No joining or filtering happens here, so the caller
     * supplies the comma-joined form itself.
     */
    public void setParams(String pairBuilder, String user_currency_group_id) {

        requestParams.put("pair_list", pairBuilder);
        requestParams.put("user_currency_group_id", user_currency_group_id);
    }
}
