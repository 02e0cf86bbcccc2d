package com.welvivia.mytoken.db;

import com.welvivia.mytoken.db.model.ItemData;

import java.util.List;

/**
 * Access to the ItemData table, the search items of every category kept for local search.
 */
public interface ItemDataDao {
    /**
     * At most limit items of the category whose search field contains the text.
     */
    List<ItemData> getItemList(String category, String searchStr, int limit);

    /**
     * At most limit items of the category whose name or search field contains the text. App
     * functions and sectors are found by their names.
     */
    List<ItemData> getFunctionList(String category, String searchStr, int limit);

    /**
     * Inserts the items, replacing stored items with the same logicId.
     */
    void insertAll(List<ItemData> itemDataList);
}
