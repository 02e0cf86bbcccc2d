package com.welvivia.mytoken.quote.detail.kline;

/**
 * Called by a chart scrolled to its oldest point, to load older data. offset is the number of
 * points already held.
 */
public interface HistoryListener {
    void history(int offset);
}
