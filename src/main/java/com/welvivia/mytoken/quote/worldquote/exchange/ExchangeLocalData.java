/*
 * Caches Category lists for each symbol as JSON strings in preferences, one list for pairs and one
 * for news. Each key joins a prefix to the symbol, so symbol BTC uses the keys pairsBTC and
 * newsBTC.
 */
package com.welvivia.mytoken.quote.worldquote.exchange;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.model.Category;

import java.util.ArrayList;

public class ExchangeLocalData {
    private static final String TAG_PAIRS = "pairs";
    private static final String TAG_NEWS = "news";

    public static ArrayList<Category> getPairs(String symbol) {
        String pairs = PreferenceUtils.getPrefString(TAG_PAIRS + symbol, "");
        // Returns null, not an empty list, when nothing is stored for this symbol.
        if (TextUtils.isEmpty(pairs)) {
            return null;
        }
        return new Gson().fromJson(pairs, new TypeToken<ArrayList<Category>>() {
        }.getType());
    }

    public static void savePairs(String symbol, ArrayList<Category> pairs) {
        // Saving null stores the JSON text null, which getPairs reads back as null; saveNews
        // behaves the same way.
        String pairsStr = new Gson().toJson(pairs);
        PreferenceUtils.setPrefString(TAG_PAIRS + symbol, pairsStr);
    }

    public static ArrayList<Category> getNews(String symbol) {
        String news = PreferenceUtils.getPrefString(TAG_NEWS + symbol, "");
        if (TextUtils.isEmpty(news)) {
            return null;
        }
        return new Gson().fromJson(news, new TypeToken<ArrayList<Category>>() {
        }.getType());
    }

    public static void saveNews(String symbol, ArrayList<Category> news) {
        String newsStr = new Gson().toJson(news);
        PreferenceUtils.setPrefString(TAG_NEWS + symbol, newsStr);
    }


}
