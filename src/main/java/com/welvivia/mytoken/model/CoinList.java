/*
 * Maps a page of coins from Gson together with a pagination id, banners and a plate currency list.
 * It also caches the coin list in preferences under two separate keys. Each getter returns null
 * when its key holds nothing.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.model.banner.MarketBanner;

import java.util.ArrayList;

public class CoinList {
    @SerializedName("list")
    public ArrayList<Coin> coinList;
    @SerializedName("last_id")
    public String lastId;
    @SerializedName("market_banner")
    public ArrayList<MarketBanner> marketBanners;

    public PlateCurrencyList currency_list;

    private static final String TAG_LOCAL_SEFL = "tag_local_coin_list";
    private static final String TAG_LOCAL_SYMBOL = "tagLocalCoinSymbol";


    /**
     * Writes the same coinList serialization as saveLocalSymbols but under another key, so the two
     * caches only match when both are saved from the same instance.
     */
    public void saveToLocal() {
        Gson gson = new Gson();
        PreferenceUtils.setPrefString(TAG_LOCAL_SEFL, gson.toJson(coinList));
    }

    /**
     * Gives null when nothing is stored. It also gives null when saveToLocal ran with a null
     * coinList, because Gson writes "null".
     */
    public static ArrayList<Coin> getLocalList() {
        String list = PreferenceUtils.getPrefString(TAG_LOCAL_SEFL, "");
        if (TextUtils.isEmpty(list)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(list, new TypeToken<ArrayList<Coin>>() {
        }.getType());
    }

    public void saveLocalSymbols() {
        Gson gson = new Gson();
        PreferenceUtils.setPrefString(TAG_LOCAL_SYMBOL, gson.toJson(coinList));
    }

    public static ArrayList<Coin> getSymbolList() {
        String list = PreferenceUtils.getPrefString(TAG_LOCAL_SYMBOL, "");
        if (TextUtils.isEmpty(list)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(list, new TypeToken<ArrayList<Coin>>() {
        }.getType());
    }
}
