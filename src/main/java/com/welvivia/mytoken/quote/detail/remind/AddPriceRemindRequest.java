package com.welvivia.mytoken.quote.detail.remind;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

/**
 * Adds a price reminder for one pair or contract. The answer's data holds the messages to show
 * the user, one per reminder that was set.
 */
public class AddPriceRemindRequest extends BaseRequest<Result<ArrayList<String>>> {
    public AddPriceRemindRequest(DataCallback<Result<ArrayList<String>>> callback) {
        super(callback);
    }

    @Override
    protected Result<ArrayList<String>> parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result<ArrayList<String>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Prices are the values typed by the user, "" for an empty field; the "Low" ones are the
     * lower thresholds, the others the upper ones, each in the main and the auxiliary pricing
     * currency. amplitude is a fraction ("0.05" for 5%), noticeType "1" app, "2" phone, "3" both.
     */
    public void setParams(String marketId, String marketName, String userId, String currencyInfoId, String currencyType,
                          String setMainPriceLow, String setAuxiliaryPriceLow, String mainPrice, String auxiliaryPrice,
                          String setMainPrice, String setAuxiliaryPrice, String mainPriceType, String auxiliaryPriceType,
                          String pair, String contractType, String contractTitle, String symbol, String anchor,
                          String name, String amplitude, String noticeType) {
        requestParams.put("marketId", marketId);
        requestParams.put("marketName", marketName);
        requestParams.put("userId", userId);
        requestParams.put("currencyInfoId", currencyInfoId);
        requestParams.put("currencyType", currencyType);
        requestParams.put("setMainPriceLow", setMainPriceLow);
        requestParams.put("setAuxiliaryPriceLow", setAuxiliaryPriceLow);
        requestParams.put("mainPrice", mainPrice);
        requestParams.put("auxiliaryPrice", auxiliaryPrice);
        requestParams.put("setMainPrice", setMainPrice);
        requestParams.put("setAuxiliaryPrice", setAuxiliaryPrice);
        requestParams.put("mainPriceType", mainPriceType);
        requestParams.put("auxiliaryPriceType", auxiliaryPriceType);
        requestParams.put("pair", pair);
        requestParams.put("contractType", contractType);
        requestParams.put("contractTitle", contractTitle);
        requestParams.put("symbol", symbol);
        requestParams.put("anchor", anchor);
        requestParams.put("name", name);
        requestParams.put("amplitude", amplitude);
        requestParams.put("noticeType", noticeType);
        // Taken when setParams runs, as in the other reminder requests.
        requestParams.put("legalCurrency", SettingInstance.getCurrentLegalCurrency() == null ? "CNY" : SettingInstance.getCurrentLegalCurrency().currency);
    }

    @Override
    protected String getRequestUrl() {
        return "priceReminder/addPriceReminder";
    }
}
