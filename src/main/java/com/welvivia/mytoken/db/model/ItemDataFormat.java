/*
 * Holds one keyed group of search data. The key picks the category, and createDataList parses a
 * JSON array into either pairList, when the key is "pair", or itemDataList. Each ItemData it
 * creates is stamped with the key and a logicId. insertToDb then writes whichever list matches the
 * key through DbHelper's DAOs, so createDataList must run first with the key already set.
 * getQuickData builds a group that carries only a word under the "quick" key, and getTitle maps
 * some keys to localized headings.
 */
package com.welvivia.mytoken.db.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.db.DbHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.util.ArrayList;

/*
    对返回数据的格式化
 */
public class ItemDataFormat {
    /**
     * These values serve both as key and as ItemData.category; TYPE_PROJECT is "currency", the
     * value getShowName tests for.
     */
    public static final String TYPE_CAPITAL = "capital";
    public static final String TYPE_CELEBRITY = "celebrity";
    public static final String TYPE_PROPER_NOUN = "proper_noun";
    public static final String TYPE_NEWS = "news";
    public static final String TYPE_NEWSFLASH =  "newsFlash";
    public static final String TYPE_PAIR = "pair";
    public static final String TYPE_PROJECT = "currency";
    public static final String TYPE_EXCH = "exchange";
    public static final String TYPE_SECTOR = "sector";
    public static final String TYPE_FUTURES = "future";
    public static final String TYPE_APP_FUNCTION = "app_function";
    public static final String TYPE_EXCH_MARKET = "exchange_market";
    public static final String TYPE_EXCH_PAIR = "exchange_pair";
    public static final String TYPE_EXCH_SYMBOL = "exchange_symbol";

    public static final String TYPE_QUICK = "quick";

    /**
     * Must be set before createDataList, since it picks the parse shape and is copied into every
     * item.
     */
    public String key;
    public ArrayList<ItemData> itemDataList;
    public ArrayList<Pair> pairList;
    public String quickWord;

    public static ItemDataFormat getQuickData(String word) {
        ItemDataFormat quick = new ItemDataFormat();
        quick.key = TYPE_QUICK;
        quick.quickWord = word;
        return quick;
    }

    /**
     * Keys not listed, such as "pair", "currency" or "exchange", get an empty string.
     */
    public static  String getTitle(String itemKey) {
        if ("capital".equals(itemKey)) {
            return ResourceUtils.getResString(R.string.capital);
        } else if ("celebrity".equals(itemKey)) {
            return ResourceUtils.getResString(R.string.celebrity);
        } else if ("proper_noun".equals(itemKey)) {
            return ResourceUtils.getResString(R.string.proper_noun);
        } else if ("news".equals(itemKey)) {
            return ResourceUtils.getResString(R.string.wiki_news);
        } else if ("app_function".equals(itemKey)) {
            return ResourceUtils.getResString(R.string.app_fun_title);
        }
        return "";
    }

    /**
     * 解析json, 生成itemDataList
     *
     * @param json json
     */
    public void createDataList(String json) {
        // A null or empty string leaves both lists as they were, which is null if they were never
        // set.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Gson gson = new Gson();
        // 特殊处理pair
        if (isPair()) {
            // The pair payload is a plain JSON array of strings; each string becomes one Pair with
            // only its pair field set.
            ArrayList<String> originList = gson.fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
            pairList = new ArrayList<>();
            for (String s : originList) {
                Pair pair = new Pair();
                pair.pair = s;
                pairList.add(pair);
            }
        } else {
            itemDataList = gson.fromJson(json, new TypeToken<ArrayList<ItemData>>() {
            }.getType());
            // The key overwrites any category from the JSON, and it is assigned before
            // generateLogicId because the id is built from the category.
            for (ItemData itemData : itemDataList) {
                // 类型
                itemData.category = this.key;
                // 生成id
                itemData.generateLogicId();

                // 特殊处理 自动生成
                if (TextUtils.isEmpty(itemData.searchField) && itemData.category.equals(TYPE_FUTURES)) {
                    itemData.searchField = itemData.market_name + " " + itemData.contract_type_name + " "
                            + itemData.future_symbol + " " + itemData.future_anchor;
                }
            }
        }
    }

    public boolean isPair() {
        // TextUtils.equals tolerates a null key, which returns false and sends the data down the
        // ItemData path.
        return TextUtils.equals(TYPE_PAIR, this.key);
    }

    public void insertToDb() {
        DbHelper dbHelper = DbHelper.getInstance();

        // A null or empty list returns without touching the database; any exception from the DAO
        // is caught and dropped, so callers get no signal that an insert failed.
        try {
            if (isPair()) {
                if (pairList == null || pairList.size() == 0) {
                    return;
                }
                dbHelper.getPairDao().insertAll(pairList);
            } else {
                if (itemDataList == null || itemDataList.size() == 0) {
                    return;
                }
                dbHelper.getItemDataDao().insertAll(itemDataList);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public String toString() {
        return "ItemDataFormat{" +
                "key='" + key + '\'' +
                ", itemDataList=" + itemDataList +
                ", pairList=" + pairList +
                ", quickWord='" + quickWord + '\'' +
                '}';
    }
}
