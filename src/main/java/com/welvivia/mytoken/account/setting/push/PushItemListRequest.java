/*
 * Fetches the push items of one source with a GET to push/sourceitem, with the source given as
 * source_id through setParams. parseResult decodes the body into Result<PushItemDetail> with Gson.
 * When the result succeeds, has a pushRule and the logged-in user is a VIP, it then reads that VIP
 * level's item quota from the raw JSON into pushRule.itemFreeVipQuote.
 */
package com.welvivia.mytoken.account.setting.push;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.push.PushItemDetail;
import com.welvivia.mytoken.model.push.PushRule;

import org.json.JSONException;
import org.json.JSONObject;

public class PushItemListRequest extends BaseRequest<Result<PushItemDetail>> {
    public PushItemListRequest(DataCallback<Result<PushItemDetail>> callback) {
        super(callback);
    }

    @Override
    protected Result<PushItemDetail> parseResult(String response) {
        Result<PushItemDetail> pushItemDetailResult = gson
                .fromJson(response, new TypeToken<Result<PushItemDetail>>() {
                }.getType());
        User user = User.getLoginUser();
        if (pushItemDetailResult.isSuccess(true) && pushItemDetailResult.data.pushRule != null && user != null && user
                .isVip()) {
            PushRule pushRule = pushItemDetailResult.data.pushRule;
            // For levelId 2 the key is vip_2, which is looked up as data.rule.vip_2.item_quota.
            // The contains check skips JSON parsing when the text never mentions the key.
            String targetKey = "vip_" + user.vipInfo.levelId;
            if (response.contains(targetKey)) {
                try {
                    pushRule.itemFreeVipQuote = new JSONObject(response).getJSONObject("data").getJSONObject("rule")
                            .getJSONObject(targetKey).getInt("item_quota");
                } catch (JSONException e) {
                    // A missing path or a quota that is not an int ends here, and itemFreeVipQuote
                    // keeps the value Gson decoded.
                    e.printStackTrace();
                }
            }
        }
        return pushItemDetailResult;
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String id) {
        requestParams.put("source_id", id);
    }

    @Override
    protected String getRequestUrl() {
        return "push/sourceitem";
    }
}
