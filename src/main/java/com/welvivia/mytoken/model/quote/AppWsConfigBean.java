/*
 * Holds a legal-currency rate configuration and a ws_link parsed by Gson, and stores the whole
 * bean as JSON through PreferenceUtils so that getRate can rebuild what saveRate last stored.
 */
package com.welvivia.mytoken.model.quote;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

public class AppWsConfigBean {

    private static final String LEGAL_CURRENCY_RATE = "legal_currency_rate";

    @SerializedName("legal_currency")
    public String legalCurrency;
    @SerializedName("legal_currency_rate")
    public double legalCurrencyRate;
    @SerializedName("legal_currency_sub_rate")
    public double legalCurrencySubRate;
    @SerializedName("ws_link")
    public String wsLink;

    public static void saveRate(AppWsConfigBean appWsConfigBean) {
        if (appWsConfigBean == null) {
            return;
        }
        // Every field is serialized, not only the rate, under the legal_currency_rate key,
        // replacing any value stored before.
        PreferenceUtils.setPrefString(LEGAL_CURRENCY_RATE, new Gson().toJson(appWsConfigBean));
    }

    public static AppWsConfigBean getRate() {
        String json = PreferenceUtils.getPrefString(LEGAL_CURRENCY_RATE, "");
        // A missing or empty preference yields null, so callers must handle the case where no rate
        // has been saved.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<AppWsConfigBean>() {
        }.getType());
    }

}
