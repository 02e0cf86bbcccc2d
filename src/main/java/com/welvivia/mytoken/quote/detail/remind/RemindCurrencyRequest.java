/*
 * Describes a GET request to priceReminder/getCurrencyInfo that sends a currency id and price-type
 * settings. It parses the JSON reply into a Result holding a RemindBean and hands it to the
 * callback given at construction.
 */
package com.welvivia.mytoken.quote.detail.remind;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.remind.RemindBean;

public class RemindCurrencyRequest extends BaseRequest<Result<RemindBean>> {

    /**
     * The constructor is package-private, so only classes in this package can create this request.
     */
    RemindCurrencyRequest(DataCallback<Result<RemindBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<RemindBean> parseResult(String json) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
        // RemindBean inside the Result instead of a raw map.
        return gson.fromJson(json, new TypeToken<Result<RemindBean>>(){}.getType());
    }

    @Override
    protected String getRequestUrl() {
        return "priceReminder/getCurrencyInfo";
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Call this before sending the request. The currency id is sent under the key "id", and the
     * other three values go under their own names.
     */
    public void setParams(String currencyId, String currencyType, String mainPriceType, String auxiliaryPriceType) {
        requestParams.put("id", currencyId);
        requestParams.put("currencyType", currencyType);
        requestParams.put("mainPriceType", mainPriceType);
        requestParams.put("auxiliaryPriceType", auxiliaryPriceType);
    }
}
