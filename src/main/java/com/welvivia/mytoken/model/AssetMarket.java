/*
 * Caches the history and top market lists from a response in preferences as JSON and reads them
 * back. saveToLocal writes both lists under separate keys. The static getters parse each key on
 * its own and return null when nothing is stored, so callers must handle null.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.util.ArrayList;

public class AssetMarket {
    private static final String TAG_HISTORY = "tagAssetHistoryMarket";
    private static final String TAG_TOP = "tagAssetTopMarket";
    @SerializedName("history_market_list")
    public ArrayList<Market> historyMarketList;
    @SerializedName("top_market_list")
    public ArrayList<Market> hotMarketList;

    /**
     * Gson writes a null list as the text null, which the getters parse back to null.
     */
    public void saveToLocal() {
        Gson gson = new Gson();
        PreferenceUtils.setPrefString(TAG_HISTORY, gson.toJson(historyMarketList));
        PreferenceUtils.setPrefString(TAG_TOP, gson.toJson(hotMarketList));
    }

    public static ArrayList<Market> getHistoryMarkets() {
        String marketJson = PreferenceUtils.getPrefString(TAG_HISTORY, "");
        if (TextUtils.isEmpty(marketJson)) {
            return null;
        }
        // The TypeToken keeps the generic element type, so Gson builds Market objects rather than
        // maps.
        return new Gson().fromJson(marketJson, new TypeToken<ArrayList<Market>>() {
        }.getType());
    }

    public static ArrayList<Market> getHotMarkets() {
        String marketJson = PreferenceUtils.getPrefString(TAG_TOP, "");
        if (TextUtils.isEmpty(marketJson)) {
            return null;
        }
        return new Gson().fromJson(marketJson, new TypeToken<ArrayList<Market>>() {
        }.getType());
    }
}
