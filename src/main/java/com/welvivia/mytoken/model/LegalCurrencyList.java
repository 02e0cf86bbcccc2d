/*
 * Caches the whole currency list in preferences as Gson JSON under one key, and reads it back for
 * LegalCurrency.getAssetDefault.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.util.ArrayList;

public class LegalCurrencyList {
    @SerializedName("list")
    public ArrayList<LegalCurrency> currencyList;

    @Override
    public String toString() {
        // Relies on ArrayList.toString calling each LegalCurrency.toString, which gives a
        // JSON-like text.
        return "{\"currencyList\":" + currencyList + "}";
    }

    private static final String TAG = "tagLegalCurrency";

    public void saveToLocal() {
        String legalJson = new Gson().toJson(this);
        PreferenceUtils.setPrefString(TAG, legalJson);
    }

    /**
     * Returns null when nothing has been saved. The result can also be null if the stored JSON has
     * no "list" entry, so callers must check it.
     */
    public static ArrayList<LegalCurrency> getLocalCurrency() {
        String legalJson = PreferenceUtils.getPrefString(TAG, "");
        if (TextUtils.isEmpty(legalJson)) {
            return null;
        }
        LegalCurrencyList list = new Gson().fromJson(legalJson, new TypeToken<LegalCurrencyList>() {
        }.getType());
        return list.currencyList;
    }
}
