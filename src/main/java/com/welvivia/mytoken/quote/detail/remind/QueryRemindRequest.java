/*
 * Fetches one page of price reminders for a currency from the same queryPriceReminder endpoint as
 * MyRemindRequest. Unlike that request, it sends paging, sort and currency filters along with the
 * user id, and parses the reply into Result<PriceRemindBean>.
 */
package com.welvivia.mytoken.quote.detail.remind;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.remind.PriceRemindBean;

public class QueryRemindRequest extends BaseRequest<Result<PriceRemindBean>> {

    public QueryRemindRequest(DataCallback<Result<PriceRemindBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<PriceRemindBean> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<PriceRemindBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String currencyInfoId, String anchor, String currencyType, int page) {
        // This needs a logged-in user, since getLoginUser's result is dereferenced without a
        // check. The page number goes out as text, so page 2 becomes "2".
        requestParams.put("userId", User.getLoginUser().userId + "");
        requestParams.put("page", String.valueOf(page));
        requestParams.put("currencyInfoId", currencyInfoId);
        requestParams.put("anchor", anchor);
        requestParams.put("currencyType", currencyType);
        // A fixed sort list sent with each query: repeatReminder, then createTime.
        requestParams.put("descList", "repeatReminder,createTime");
        // Read from the current setting when params are set, "CNY" when none is configured. A
        // later currency change needs setParams called again.
        requestParams.put("legalCurrency", SettingInstance.getCurrentLegalCurrency() == null ? "CNY" : SettingInstance.getCurrentLegalCurrency().currency);

    }

    @Override
    protected String getRequestUrl() {
        return "priceReminder/queryPriceReminder";
    }
}
