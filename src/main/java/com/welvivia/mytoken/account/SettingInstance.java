/*
 * Keeps in-memory copies of the main and sub legal currency and of the rate setting, loading each
 * from SettingHelper on first read. The notify methods clear a currency copy so the next read
 * reloads it; SettingHelper's saveCurrency and saveSubCurrency call them after writing. The
 * symbol, USD and "≈" helpers all read through the cached main currency.
 */
package com.welvivia.mytoken.account;

import android.text.TextUtils;

import com.welvivia.mytoken.model.LegalCurrency;

public class SettingInstance {

    private static LegalCurrency currentLegalCurrency;
    private static LegalCurrency currentLegalCurrencySub;
    /**
     * -1 marks "not loaded yet"; a stored -1 would therefore be reread on every call.
     */
    private static int rateSetting = -1;
    public static String getCurrencySymble() {
        LegalCurrency currency = getCurrentLegalCurrency();
        if (currency == null) {
            return "";
        } else {
            return currency.symbol;
        }
    }

    public static boolean isCurrencyUsd() {
        LegalCurrency currency = getCurrentLegalCurrency();
        if (currency == null) {
            return false;
        } else {
            return TextUtils.equals(currency.currency, "USD");
        }
    }

    /**
     * Null currency yields "≈" with no trailing space; otherwise a space separates it from the
     * symbol.
     */
    public static String getCurrencyEqual() {
        LegalCurrency currency = getCurrentLegalCurrency();
        if (currency == null) {
            return "≈";
        } else {
            return "≈ " + currency.symbol;
        }
    }

    /**
     * If getSelectCurrency returns null, the cache stays null and the next call tries again.
     */
    public static LegalCurrency getCurrentLegalCurrency() {
        if (currentLegalCurrency == null) {
            currentLegalCurrency = SettingHelper.getSelectCurrency();
        }
        return currentLegalCurrency;
    }
    public static LegalCurrency getCurrentLegalCurrencySub() {
        if(currentLegalCurrencySub == null){
            currentLegalCurrencySub = SettingHelper.getSelectSubCurrency();
        }
        return currentLegalCurrencySub;
    }
    public static int getRateSetting() {
        if (rateSetting == -1) {
            rateSetting = SettingHelper.getRateSetting();
        }
        return rateSetting;
    }

    /**
     * Changes only this cache; the preference is written through SettingHelper.setRateSetting.
     */
    public static void setRateSetting(int rateSetting) {
        SettingInstance.rateSetting = rateSetting;
    }

    public static void notifyLegalCurrencyChanged() {
        currentLegalCurrency = null;
    }
    public static void notifySubLegalCurrencyChanged(){
        currentLegalCurrencySub = null;
    }

    /**
     * Bypasses the cache and rereads the preference on every call.
     */
    public static LegalCurrency getLogicLegalCurrency() {
        return SettingHelper.getSelectCurrency();
    }
}
