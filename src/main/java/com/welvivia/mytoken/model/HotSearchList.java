/*
 * Caches four hot-search lists (coins, concept plates, markets and news) in preferences as JSON,
 * and reads each back through a static getter. saveToLocal writes only lists that have items, so a
 * missing or empty list keeps the previously cached one. The four key constants link writer and
 * readers: renaming one would make stored data unreachable.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.util.ArrayList;

public class HotSearchList {
    public static final String HOT_COIN = "hot_coin";
    public static final String HOT_PLATE = "hot_plate";
    public static final String HOT_EXCHANGE = "hot_exchange";
    public static final String HOT_NEWS = "hot_news";

    public ArrayList<SearchHotSearchCurrency> hot_search_currency;
    public ArrayList<SearchHotConceptPlate> hot_concept_plate;
    public ArrayList<SearchHotSearchMarket> hot_search_market;
    public ArrayList<SearchMediaNews> media_news;

    /**
     * One Gson instance serializes every non-empty list. A failure is printed, and keys not yet
     * written are skipped.
     */
    public void saveToLocal() {
        Gson gson = new Gson();
        try {
            if (hot_search_currency != null && hot_search_currency.size() > 0) {
                PreferenceUtils.setPrefString(HOT_COIN, gson.toJson(hot_search_currency));
            }
            if (hot_concept_plate != null && hot_concept_plate.size() > 0) {
                PreferenceUtils.setPrefString(HOT_PLATE, gson.toJson(hot_concept_plate));
            }
            if (hot_search_market != null && hot_search_market.size() > 0) {
                PreferenceUtils.setPrefString(HOT_EXCHANGE, gson.toJson(hot_search_market));
            }
            if (media_news != null && media_news.size() > 0) {
                PreferenceUtils.setPrefString(HOT_NEWS, gson.toJson(media_news));
            }
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list when nothing is stored. A parse failure is printed and also gives the
     * empty list, because the assignment never happens.
     */
    public static ArrayList<SearchHotSearchCurrency> getHotCoin() {
        Gson gson = new Gson();
        ArrayList<SearchHotSearchCurrency> hotSearchList = new ArrayList<>();
        String localHotCoin = PreferenceUtils.getPrefString(HOT_COIN, null);
        if (!TextUtils.isEmpty(localHotCoin)) {
            try {
                // The TypeToken keeps the element type, so Gson builds SearchHotSearchCurrency
                // objects rather than generic maps.
                hotSearchList = gson.fromJson(localHotCoin, new TypeToken<ArrayList<SearchHotSearchCurrency>>() {
                }.getType());
            } catch (JsonParseException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        return hotSearchList;
    }

    /**
     * Same read-back steps as getHotCoin, for the HOT_PLATE key.
     */
    public static ArrayList<SearchHotConceptPlate> getHotPlate() {
        Gson gson = new Gson();
        ArrayList<SearchHotConceptPlate> hotSearchList = new ArrayList<>();
        String localHotPlate = PreferenceUtils.getPrefString(HOT_PLATE, null);
        if (!TextUtils.isEmpty(localHotPlate)) {
            try {
                hotSearchList = gson.fromJson(localHotPlate, new TypeToken<ArrayList<SearchHotConceptPlate>>() {
                }.getType());
            } catch (JsonParseException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        return hotSearchList;
    }

    /**
     * Same read-back steps as getHotCoin, for the HOT_EXCHANGE key.
     */
    public static ArrayList<SearchHotSearchMarket> getHotExchange() {
        Gson gson = new Gson();
        ArrayList<SearchHotSearchMarket> hotSearchList = new ArrayList<>();
        String localHotExchange = PreferenceUtils.getPrefString(HOT_EXCHANGE, null);
        if (!TextUtils.isEmpty(localHotExchange)) {
            try {
                hotSearchList = gson.fromJson(localHotExchange, new TypeToken<ArrayList<SearchHotSearchMarket>>() {
                }.getType());
            } catch (JsonParseException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        return hotSearchList;
    }

    /**
     * Same read-back steps as getHotCoin, for the HOT_NEWS key.
     */
    public static ArrayList<SearchMediaNews> getHotNews() {
        Gson gson = new Gson();
        ArrayList<SearchMediaNews> hotSearchList = new ArrayList<>();
        String localHotNews = PreferenceUtils.getPrefString(HOT_NEWS, null);
        if (!TextUtils.isEmpty(localHotNews)) {
            try {
                hotSearchList = gson.fromJson(localHotNews, new TypeToken<ArrayList<SearchMediaNews>>() {
                }.getType());
            } catch (JsonParseException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        return hotSearchList;
    }
}
