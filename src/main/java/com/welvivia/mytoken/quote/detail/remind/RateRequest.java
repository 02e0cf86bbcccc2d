/*
 * Asks priceReminder/getCurrencyRate for a currency's rate in the user's legal currency, and Gson
 * parses the reply into Result<RateBean>.
 */
package com.welvivia.mytoken.quote.detail.remind;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.remind.RateBean;

public class RateRequest extends BaseRequest<Result<RateBean>> {
    public RateRequest(DataCallback<Result<RateBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<RateBean> parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result<RateBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String currencyType, String currencyInfoId) {
        // Both values are stored as given, with no null or empty check, unlike the optional
        // parameters of PairMarketQueryRequest.
        requestParams.put("currencyType", currencyType);
        requestParams.put("currencyInfoId", currencyInfoId);
        // The legal currency is taken when setParams runs, not when the request is sent; "CNY"
        // when none is configured, as on the reminder screen.
        requestParams.put("legalCurrency", SettingInstance.getCurrentLegalCurrency() == null ? "CNY" : SettingInstance.getCurrentLegalCurrency().currency);

    }

    @Override
    protected String getRequestUrl() {
        return "priceReminder/getCurrencyRate";
    }
}
