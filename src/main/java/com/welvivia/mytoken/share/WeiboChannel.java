package com.welvivia.mytoken.share;

import android.app.Activity;

/**
 * Shares into the Weibo app through the system share intent.
 */
public class WeiboChannel extends CustomChannel {
    public WeiboChannel(Activity context) {
        super("com.sina.weibo", context);
    }
}
