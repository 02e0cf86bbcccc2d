package com.welvivia.mytoken.quote.worldquote.sort;

/**
 * Implemented by the host of a sort bar, so child lists read the sort and the top limit chosen
 * there. Either may be null when nothing is chosen.
 */
public interface ParentSort {
    SortItem getParentSort();

    SortItem getParentLimit();
}
