package com.welvivia.mytoken.db;

import com.welvivia.mytoken.db.model.Pair;

import java.util.List;

/**
 * Access to the pair table, the names of all trading pairs kept for local search.
 */
public interface PairDao {
    /**
     * Pairs whose name contains the text, ignoring the case of ASCII letters.
     */
    List<Pair> getLikeList(String searchStr);

    /**
     * Inserts the pairs, replacing a stored pair of the same name.
     */
    void insertAll(List<Pair> pairs);

    /**
     * Deletes every pair.
     */
    void emptyPair();
}
