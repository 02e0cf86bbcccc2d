package com.welvivia.mytoken.base.ui.adapter;

/**
 * Asked for the next page when a list reaches its end.
 */
public interface LoadMoreInterface {
    void onLoadMore();
}
