/*
 * Represents one group of search results whose kind is given by key. createDataList parses the
 * group's raw JSON array into the one typed list that matches key and does not touch the others.
 * hasData reports whether any list has entries, and hasMore compares a page number against
 * totalPage for paging.
 */
package com.welvivia.mytoken.model.search;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.SearchFuture;

import java.util.ArrayList;

public class SearchResult {
    public String title;
    public String key;
    @SerializedName("total_page")
    public int totalPage;
    // 是否需要折叠
    @SerializedName("collapse_count")
    public int collapseCount;
    public ArrayList<Coin> coinList;
    public ArrayList<SearchProject> projectList;
    public ArrayList<SearchOther> otherList;
    public ArrayList<SearchNews> newsList;
    public ArrayList<SearchMarket> marketList;
    // 快讯
    public ArrayList<SearchNewsFlash> newsFlashList;
    public ArrayList<SearchAppFunction> appFunctionList;
    public ArrayList<SearchFuture> searchFutureList;

    /**
     * True for any positive collapse_count; zero or a negative value means no folding.
     */
    public boolean isNeedCollapse() {
        return collapseCount > 0;
    }

    /**
     * True as soon as any one of the eight lists is non-null and non-empty; if all are null or
     * empty the result is false.
     */
    public boolean hasData() {
        return !(coinList == null || coinList.size() <= 0)
                || !(marketList == null || marketList.size() <= 0)
                || !(projectList == null || projectList.size() <= 0)
                || !(otherList == null || otherList.size() <= 0)
                || !(newsList == null || newsList.size() <= 0)
                || !(appFunctionList == null || appFunctionList.size() <= 0)
                || !(searchFutureList == null || searchFutureList.size() <= 0)
                || !(newsFlashList == null || newsFlashList.size() <= 0);
    }

    /**
     * Example: with totalPage 3, page 2 gives true and page 3 gives false.
     */
    public boolean hasMore(int currentPage) {
        return currentPage < totalPage;
    }

    /**
     * key must be set before this call, because it alone picks the target type. An unknown key
     * parses nothing, and an empty or null string returns early.
     */
    public void createDataList(String jsonResult) {
        if (TextUtils.isEmpty(jsonResult))
            return;
        Gson gson = new Gson();
        if ("newsFlash".equals(key)) {
            newsFlashList = gson.fromJson(jsonResult, new TypeToken<ArrayList<SearchNewsFlash>>() {
            }.getType());
        }
        if ("pair".equals(key)) {
            coinList = gson.fromJson(jsonResult, new TypeToken<ArrayList<Coin>>() {
            }.getType());
        }
        if ("future".equals(key)) {
            searchFutureList = gson.fromJson(jsonResult, new TypeToken<ArrayList<SearchFuture>>() {
            }.getType());
        }

        // The three exchange keys share the market list type.
        if ("exchange_market".equals(key) || "exchange_symbol".equals(key) || "exchange_pair".equals(key)) {
            marketList = gson.fromJson(jsonResult, new TypeToken<ArrayList<SearchMarket>>() {
            }.getType());
        }

        if ("currency".equals(key)) {
            projectList = gson.fromJson(jsonResult, new TypeToken<ArrayList<SearchProject>>() {
            }.getType());
        }

        // Parsed entries do not carry their group, so each one gets this result's key copied in;
        // the null check covers a null parse result.
        if ("capital".equals(key) || "celebrity".equals(key) || "proper_noun".equals(key)) {
            otherList = gson.fromJson(jsonResult, new TypeToken<ArrayList<SearchOther>>() {
            }.getType());
            if (otherList != null)
                for (SearchOther other : otherList) {
                    other.key = key;
                }
        }

        if ("news".equals(key)) {
            newsList = gson.fromJson(jsonResult, new TypeToken<ArrayList<SearchNews>>() {
            }.getType());
        }

        if ("app_function".equals(key)) {
            appFunctionList = gson.fromJson(jsonResult, new TypeToken<ArrayList<SearchAppFunction>>() {
            }.getType());
        }

    }

}
