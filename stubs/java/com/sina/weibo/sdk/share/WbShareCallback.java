/*
 * Stand-in for the Sina Weibo SDK 4.x WbShareCallback (com.sina.weibo.sdk), which no registry
 * serves: the outcome of a share through the Weibo app.
 */
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
