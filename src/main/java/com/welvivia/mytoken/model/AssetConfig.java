/*
 * Asset cost source lists and base currencies, cached in a static field and saved as JSON in
 * preferences. saveToLocal updates both the cache and the stored copy. The static getters go
 * through loadLocalConfig, which prefers the cache and otherwise parses the saved JSON once and
 * caches it.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.util.ArrayList;

public class AssetConfig {
    @SerializedName("asset_cost_source_out_list")
    private ArrayList<AssetCostSource> outSourceList;
    @SerializedName("asset_cost_source_in_list")
    private ArrayList<AssetCostSource> inSourceList;
    @SerializedName("asset_base_currency")
    private String[] currencyList;

    private final static String TAG = "assetConfig";

    /**
     * Process-wide cache, shared by every static getter; it stays null until a save or a
     * successful load.
     */
    private static AssetConfig assetConfig;

    /**
     * The cache is set first, so later reads in this process skip the JSON parse.
     */
    public void saveToLocal() {
        assetConfig = this;
        String json = new Gson().toJson(this);
        PreferenceUtils.setPrefString(TAG, json);
    }

    /**
     * Returns null when nothing has been saved yet, and the same holds for the other getters.
     */
    public static ArrayList<AssetCostSource> getOutList() {
        AssetConfig assetConfig = loadLocalConfig();
        if (assetConfig == null) return null;
        return assetConfig.outSourceList;
    }

    public static ArrayList<AssetCostSource> getInList() {
        AssetConfig assetConfig1 = loadLocalConfig();
        if (assetConfig1 == null) return null;
        return assetConfig1.inSourceList;
    }

    public static String[] getCurrencyArray() {
        AssetConfig assetConfig1 = loadLocalConfig();
        if (assetConfig1 == null) return null;
        return assetConfig1.currencyList;
    }

    /**
     * With no saved JSON this returns null without caching, so the next call checks preferences
     * again.
     */
    public static AssetConfig loadLocalConfig() {
        if (assetConfig != null) {
            return assetConfig;
        } else {
            String json = PreferenceUtils.getPrefString(TAG, "");
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            AssetConfig assetConfig = new Gson().fromJson(json, new TypeToken<AssetConfig>() {
            }.getType());
            AssetConfig.assetConfig = assetConfig;
            return assetConfig;
        }
    }

}
