/*
 * Wraps the "list" and "hot_list" arrays of Market from a JSON response and caches each one as a
 * JSON string in preferences under its own key. The save methods skip null or empty lists, so an
 * earlier cached copy stays in place. The static getters return null when nothing is stored, and
 * otherwise a freshly parsed list on each call.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.util.ArrayList;

public class MarketList {
    @SerializedName("list")
    public ArrayList<Market> marketList;
    @SerializedName("hot_list")
    public ArrayList<Market> hotMarketList;

    private static final String KEY = "marketListTag";
    private static final String KEY_NEW="newMarketList";
    private static final String KEY_NEW_HOT="newHotMarketList";

    public void saveNewToLocal() {
        if(marketList==null||marketList.size()==0){
            return;
        }
        PreferenceUtils.setPrefString(KEY_NEW, new Gson().toJson(marketList));
    }

    public void saveNewHotToLocal() {
        if(hotMarketList==null||hotMarketList.size()==0){
            return;
        }
        PreferenceUtils.setPrefString(KEY_NEW_HOT, new Gson().toJson(hotMarketList));
    }


    public static ArrayList<Market> getNewHotList() {
        String json = PreferenceUtils.getPrefString(KEY_NEW_HOT, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic ArrayList<Market> type, so Gson
        // builds Market elements rather than generic maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<Market>>() {
        }.getType());
    }

    public static ArrayList<Market> getNewLocalList() {
        String json = PreferenceUtils.getPrefString(KEY_NEW, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<Market>>() {
        }.getType());
    }
}
