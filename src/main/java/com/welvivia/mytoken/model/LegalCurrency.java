/*
 * Describes a fiat currency choice and saves the one chosen for asset cost in preferences as Gson
 * JSON. getAssetDefault reads it back and prefers the matching entry from the list cached by
 * LegalCurrencyList.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.util.ArrayList;

public class LegalCurrency {

    public String symbol;
    public String name;
    public String language;
    public String id;
    public String currency;

    @Override
    public String toString() {
        // Built by concatenation, so a null field prints as the word null inside quotes, as in
        // "id":"null".
        return "{\"symbol\":\"" + symbol + "\",\"name\":\"" + name + "\",\"language\":\"" + language + "\",\"id\":\"" + id + "\",\"currency\":\"" + currency + "\"}";
    }

    private static final String TAG_COST_DEFAULT = "assetCostCurrency";

    public void saveAssetCostDefault() {
        String legalJson = new Gson().toJson(this);
        PreferenceUtils.setPrefString(TAG_COST_DEFAULT, legalJson);
    }

    /**
     * With nothing saved, falls back to SettingHelper.getSelectCurrency(). Otherwise parses the
     * saved JSON and returns the cached list entry with the same id; for example, saved id 3
     * returns the list's id 3 object. With no list or no match, it returns the parsed copy.
     */
    public static LegalCurrency getAssetDefault() {
        ArrayList<LegalCurrency> currencyArrayList = LegalCurrencyList.getLocalCurrency();
        String legalJson = PreferenceUtils.getPrefString(TAG_COST_DEFAULT, "");
        if (TextUtils.isEmpty(legalJson)) {
            return SettingHelper.getSelectCurrency();
        }
        LegalCurrency legalCurrency = new Gson().fromJson(legalJson, LegalCurrency.class);
        if (currencyArrayList != null && legalCurrency != null) {
            for (LegalCurrency currency : currencyArrayList) {
                if (currency.id.equals(legalCurrency.id)) {
                    return currency;
                }
            }
        }
        return legalCurrency;
    }
}
