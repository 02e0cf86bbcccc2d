/*
 * Describes one row of the quick-search list: type decides which other fields mean anything. Each
 * factory sets only its own fields plus type, leaving the rest null or false. Titles use title and
 * needClear, history rows use historyList, hot rows use hotKeys and market rows use market. The
 * type constants are also the adapter's view types.
 */
package com.welvivia.mytoken.search;

import com.welvivia.mytoken.model.HotSearchData;
import com.welvivia.mytoken.model.Market;

import java.util.ArrayList;

public class SearchQuickData {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_HISTORY = 1;
    public static final int TYPE_HOT = 2;
    public static final int TYPE_MARKET = 3;

    public int type;
    public String title;
    public boolean needClear;
    public ArrayList<String> historyList;
    public ArrayList<HotSearchData> hotKeys;
    public Market market;

    public static SearchQuickData getTitleData(String title, boolean needClear) {
        SearchQuickData data = new SearchQuickData();
        data.title = title;
        data.needClear = needClear;
        data.type = TYPE_TITLE;
        return data;
    }

    public static SearchQuickData getHistoryData(ArrayList<String> historyList) {
        SearchQuickData data = new SearchQuickData();
        // The caller's list is stored as passed, and tag click indexes are resolved against it.
        data.historyList = historyList;
        data.type = TYPE_HISTORY;
        return data;
    }

    public static SearchQuickData getHotData(ArrayList<HotSearchData> hotKeys) {
        SearchQuickData data = new SearchQuickData();
        data.hotKeys = hotKeys;
        data.type = TYPE_HOT;
        return data;
    }

    public static SearchQuickData getMarketData(Market market) {
        SearchQuickData data = new SearchQuickData();
        data.market = market;
        data.type = TYPE_MARKET;
        return data;
    }
}
