/*
 * Stand-in for the Sina Weibo SDK 4.x WbShareHandler (com.sina.weibo.sdk), which no registry
 * serves. doResultIntent reads the outcome that the Weibo app puts in the intent it returns
 * (result code 0 shared, 1 cancelled, any other failed); an intent without one is not a share
 * result and is left alone. The Weibo app is not on this host, so no such intent comes.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

public class WbShareHandler {
    static final String RESULT_CODE = "_weibo_resp_errcode";

    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        return true;
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || !intent.hasExtra(RESULT_CODE)) {
            return;
        }
        switch (intent.getIntExtra(RESULT_CODE, -1)) {
            case 0:
                callback.onWbShareSuccess();
                break;
            case 1:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}
