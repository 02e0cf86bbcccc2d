package com.welvivia.mytoken.news;

/**
 * A news tab page that its host can scroll back to the top or reload.
 */
public interface RefreshInterface {
    void toTop();

    void onRefresh();
}
