package com.welvivia.mytoken.quote.worldquote.sort;

/**
 * Implemented by the host of a sort bar: a child list that drops its sort asks the host to clear
 * the bar too.
 */
public interface ClearSort {
    void onClear();
}
