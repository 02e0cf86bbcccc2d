package com.welvivia.mytoken.quote.worldquote.exchange;

import com.welvivia.mytoken.quote.worldquote.sort.SortItem;

/**
 * Gives pair pages the sort currently chosen by their host; null means unsorted.
 */
public interface SortListener {
    SortItem getSortItem();
}
