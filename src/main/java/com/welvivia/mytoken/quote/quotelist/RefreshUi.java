package com.welvivia.mytoken.quote.quotelist;

/**
 * A quote page that redraws its rows from the data it holds, e.g. after the currency, the
 * change period or the colours changed.
 */
public interface RefreshUi {
    void forceRefreshUi();
}
