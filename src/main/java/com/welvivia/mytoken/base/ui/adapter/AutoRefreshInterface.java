package com.welvivia.mytoken.base.ui.adapter;

/**
 * Asked periodically to refresh the rows from start to end that are on screen.
 */
public interface AutoRefreshInterface {
    void autoRefresh(int start, int end);
}
