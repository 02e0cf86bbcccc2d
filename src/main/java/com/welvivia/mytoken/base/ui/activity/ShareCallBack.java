package com.welvivia.mytoken.base.ui.activity;

/**
 * Told which share channel the user picked.
 */
public interface ShareCallBack {
    void shareCallBack(int type);
}
