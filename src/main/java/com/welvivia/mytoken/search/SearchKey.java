/*
 * Carries a search word and whether it asks for a quick local lookup or a full search. The two
 * factories set the flag, and equals compares both the word and the flag.
 */
package com.welvivia.mytoken.search;

import android.text.TextUtils;

public class SearchKey {
    public String keyWorld;
    public boolean isQuickSearch;

    public SearchKey(String keyWorld) {
        this.keyWorld = keyWorld;
    }

    public static SearchKey doSearckKey(String keyWorld) {
        SearchKey searchKey = new SearchKey(keyWorld);
        searchKey.isQuickSearch = false;
        return searchKey;
    }

    public static SearchKey doQuickSearchKey(String keyWorld) {
        SearchKey searchKey = new SearchKey(keyWorld);
        searchKey.isQuickSearch = true;
        return searchKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof SearchKey)) return false;
        SearchKey searchKey = (SearchKey) obj;
        // Matches only when the words, nulls included, and the modes agree, so the same word as a
        // quick and a full search gives two different keys.
        return TextUtils.equals(this.keyWorld, searchKey.keyWorld) && this.isQuickSearch == searchKey.isQuickSearch;
    }
}
