package com.welvivia.mytoken.db;

import com.welvivia.mytoken.db.model.FutureItemData;

import java.util.List;

/**
 * Access to the futureitem table, the display settings saved per future symbol.
 */
public interface FutureItemDao {
    /**
     * Inserts the settings, replacing those stored for the same symbol.
     */
    void insert(FutureItemData futureItemData);

    List<FutureItemData> queryBySymbol(String symbol);
}
