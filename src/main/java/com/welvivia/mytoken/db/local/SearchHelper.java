/*
 * Local search over the pair and item tables, plus the download that fills them. search with a
 * type builds ItemDataFormat groups for that type. search without a type returns pair matches
 * wrapped as MarketAndPair. loadLocalData requests each category from the server and inserts the
 * groups on success. All database work shares one single-thread executor, so inserts and queries
 * run in the order they are submitted.
 */
package com.welvivia.mytoken.db.local;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.db.DbHelper;
import com.welvivia.mytoken.db.model.ItemData;
import com.welvivia.mytoken.db.model.ItemDataFormat;
import com.welvivia.mytoken.db.model.Pair;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.SearchCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SearchHelper {

    private static SearchHelper searchHelper;

    private Handler handler;
    private ExecutorService executorService;

    private SearchHelper() {
        handler = new Handler(Looper.getMainLooper());
        executorService = Executors.newSingleThreadExecutor();
    }

    public static SearchHelper getInstance() {
        if (searchHelper == null) {
            searchHelper = new SearchHelper();
        }
        return searchHelper;
    }

    /**
     * Empty text or a null callback returns without a callback. The callback runs on the worker
     * thread, not the main looper, so UI callers must switch threads themselves. An unknown type
     * yields an empty list.
     */
    public void search(String type, String searchStr, SearchCallBack searchCallBack) {
        if (TextUtils.isEmpty(searchStr)) {
            return;
        }
        if (searchCallBack == null) {
            return;
        }
        executorService.execute(() -> {
            ArrayList<ItemDataFormat> result = new ArrayList<>();
            DbHelper dbHelper = DbHelper.getInstance();
            if ("ticker".equals(type)) {
                List<Pair> pairs;
                // A failed query becomes an empty list, so the typed text is still offered below.
                try {
                    pairs = dbHelper.getPairDao().getLikeList(searchStr);
                } catch (Exception e) {
                    pairs = new ArrayList<>();
                }
                ItemDataFormat formatPair = new ItemDataFormat();
                ArrayList<Pair> pairList = new ArrayList<>(pairs);
                boolean findCompleted = false;
                // Exact match ignoring case. Example: searching "abc" with matches "ABC" and
                // "ABCD" adds nothing; with only "ABCD", a Pair "abc" is put first so the typed
                // pair can still be opened.
                for (Pair pair : pairList) {
                    if (pair.pair.equalsIgnoreCase(searchStr)) {
                        findCompleted = true;
                        break;
                    }
                }
                if (!findCompleted) {
                    Pair temp = new Pair();
                    temp.pair = searchStr;
                    pairList.add(0, temp);
                }
                formatPair.key = "pair";
                formatPair.pairList = pairList;
                result.add(formatPair);
            }
            if ("exchange".equals(type)) {
                // Each non-ticker type starts with the quick-info group built from the text, then
                // adds database groups with a row limit; "project" reads the "currency" key.
                ItemDataFormat quickInfo = ItemDataFormat.getQuickData(searchStr);
                result.add(quickInfo);
                result.add(getItemDataFormatByType("exchange", searchStr, 50));
            }
            if ("project".equals(type)) {
                ItemDataFormat quickInfo = ItemDataFormat.getQuickData(searchStr);
                result.add(quickInfo);
                result.add(getItemDataFormatByType("currency", searchStr, 50));
            }
            // "other" and "famous" produce the same three groups of up to ten rows each.
            if ("other".equals(type)) {
                ItemDataFormat quickInfo = ItemDataFormat.getQuickData(searchStr);
                result.add(quickInfo);
                result.add(getItemDataFormatByType("capital", searchStr, 10));
                result.add(getItemDataFormatByType("celebrity", searchStr, 10));
                result.add(getItemDataFormatByType("proper_noun", searchStr, 10));
            }
            if ("future".equals(type)) {
                ItemDataFormat quickInfo = ItemDataFormat.getQuickData(searchStr);
                result.add(quickInfo);
                result.add(getItemDataFormatByType("future", searchStr, 30));
            }
            if ("famous".equals(type)) {
                ItemDataFormat quickInfo = ItemDataFormat.getQuickData(searchStr);
                result.add(quickInfo);
                result.add(getItemDataFormatByType("capital", searchStr, 10));
                result.add(getItemDataFormatByType("celebrity", searchStr, 10));
                result.add(getItemDataFormatByType("proper_noun", searchStr, 10));
            }
            if ("app_function".equals(type)) {
                ItemDataFormat quickInfo = ItemDataFormat.getQuickData(searchStr);
                result.add(quickInfo);
                result.add(getItemDataFormatByFunction("app_function", searchStr, 30));
            }
            if ("sector".equals(type)) {
                ItemDataFormat quickInfo = ItemDataFormat.getQuickData(searchStr);
                result.add(quickInfo);
                // Sector rows use getFunctionList, the same DAO query as app_function, with key
                // "sector".
                result.add(getItemDataFormatBySector("sector", searchStr, 30));
            }
            searchCallBack.onGetResult(result);
        });
    }

    /**
     * A DAO failure yields an empty group instead of aborting the whole search.
     */
    private ItemDataFormat getItemDataFormatByType(String key, String
            searchStr, int limit) {
        DbHelper dbHelper = DbHelper.getInstance();
        List<ItemData> itemDataList;
        try {
            itemDataList = dbHelper.getItemDataDao().getItemList(key, searchStr, limit);
        } catch (Exception e) {
            itemDataList = new ArrayList<>();
        }
        ItemDataFormat itemDataFormat = new ItemDataFormat();
        itemDataFormat.key = key;
        itemDataFormat.itemDataList = new ArrayList<>(itemDataList);
        return itemDataFormat;
    }

    private ItemDataFormat getItemDataFormatByFunction(String key, String
            searchStr, int limit) {
        DbHelper dbHelper = DbHelper.getInstance();
        List<ItemData> itemDataList;
        try {
            itemDataList = dbHelper.getItemDataDao().getFunctionList(key, searchStr, limit);
        } catch (Exception e) {
            itemDataList = new ArrayList<>();
        }
        ItemDataFormat itemDataFormat = new ItemDataFormat();
        itemDataFormat.key = key;
        itemDataFormat.itemDataList = new ArrayList<>(itemDataList);
        return itemDataFormat;
    }


    private ItemDataFormat getItemDataFormatBySector(String key, String
            searchStr, int limit) {
        DbHelper dbHelper = DbHelper.getInstance();
        List<ItemData> itemDataList;
        try {
            itemDataList = dbHelper.getItemDataDao().getFunctionList(key, searchStr, limit);
        } catch (Exception e) {
            itemDataList = new ArrayList<>();
        }
        ItemDataFormat itemDataFormat = new ItemDataFormat();
        itemDataFormat.key = key;
        itemDataFormat.itemDataList = new ArrayList<>(itemDataList);
        return itemDataFormat;
    }

    /**
     * Same pair lookup as the "ticker" branch, but the typed text goes into the list returned by
     * the DAO and the result is posted to the main thread.
     */
    public void search(String searchStr, OnSearchResult onSearchResult) {
        if (TextUtils.isEmpty(searchStr)) {
            return;
        }
        if (onSearchResult == null) {
            return;
        }
        executorService.execute(() -> {

            List<Pair> pairList;

            try {
                pairList = DbHelper.getInstance().getPairDao().getLikeList(searchStr);
            } catch (Exception e) {
                pairList = new ArrayList<>();
            }

            boolean findCompleted = false;
            for (Pair pair : pairList) {
                if (pair.pair.equalsIgnoreCase(searchStr)) {
                    findCompleted = true;
                    break;
                }
            }

            if (!findCompleted) {
                Pair temp = new Pair();
                temp.pair = searchStr;
                pairList.add(0, temp);
            }

            List<MarketAndPair> marketAndPairs = new ArrayList<>();
            for (Pair pair : pairList) {
                marketAndPairs.add(new MarketAndPair(pair));
            }
            handler.post(() -> onSearchResult.onGetResult(marketAndPairs));
        });
    }

    public interface OnSearchResult {
        void onGetResult(List<MarketAndPair> result);
    }

    public interface SearchCallBack {
        void onGetResult(ArrayList<ItemDataFormat> result);
    }

    /**
     * Each category gets its own DbDataRequest, whose doRequest skips categories already loaded
     * today and "newsFlash".
     */
    public void loadLocalData(ArrayList<SearchCategory> searchCategories) {
        if (searchCategories == null || searchCategories.size() == 0) {
            return;
        }

        for (SearchCategory searchCategory : searchCategories) {
            DbDataRequest dbDataRequest = new DbDataRequest(new DataCallback<Result<ArrayList<ItemDataFormat>>>() {
                @Override
                public void onSuccess(Result<ArrayList<ItemDataFormat>> result) {
                    // Only results passing isSuccess(true) are written; the insert is queued on
                    // the shared executor, so a search submitted afterwards sees the new rows.
                    if (!result.isSuccess(true)) {
                        return;
                    }
                    executorService.execute(() -> {
                        for (ItemDataFormat itemDataFormat : result.data) {
                            itemDataFormat.insertToDb();
                        }
                    });
                }

                @Override
                public void onError(int typeCode, String message) {
                }
            });
            // The request object already exists at this point; skipped categories never send it.
            if (searchCategory == null || TextUtils.isEmpty(searchCategory.keyword)) {
                continue;
            }
            // All keywords starting with "project" are requested as plain "project" and share that
            // category's day marker.
            if (searchCategory.keyword.startsWith("project")) {//以 project 开头的分类统一按 project 请求
                dbDataRequest.setParams("project");
            } else {
                dbDataRequest.setParams(searchCategory.keyword);
            }
            dbDataRequest.doRequest(null);
        }
    }
}
