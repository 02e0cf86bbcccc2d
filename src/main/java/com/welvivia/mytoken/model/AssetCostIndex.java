/*
 * Gson model for the asset cost settings, with money formatting of the in and out costs. saveData
 * stores it as JSON in preferences, and getLocalIndex parses a fresh object from that JSON on each
 * call.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

public class AssetCostIndex {

    @SerializedName("total_net_cost_type")
    public int costType;
    @SerializedName("cost_in")
    public double costIn;
    @SerializedName("cost_out")
    public double costOut;
    @SerializedName("cost_in_display")
    public String costInDisplay;
    @SerializedName("cost_out_display")
    public String costOutDisply;

    public String getCostIn() {
        return MoneyUtils.getMoneyWithSymbol(costIn);
    }

    public String getCostOut() {
        return MoneyUtils.getMoneyWithSymbol(costOut);
    }

    private static final String TAG = "assetCostIndex";

    public void saveData() {
        String json = new Gson().toJson(this);
        PreferenceUtils.setPrefString(TAG, json);
    }

    /**
     * Cost type 1 means automatic; any other value is not.
     */
    public static boolean isAuto(int costType) {
        return costType == 1;
    }

    /**
     * No caching: every call reads and parses preferences again, and returns null when nothing has
     * been saved.
     */
    public static AssetCostIndex getLocalIndex() {
        String json = PreferenceUtils.getPrefString(TAG, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return new Gson().fromJson(json, AssetCostIndex.class);
        }
    }
}
