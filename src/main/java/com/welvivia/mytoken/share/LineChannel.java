package com.welvivia.mytoken.share;

import android.app.Activity;

/**
 * Shares into the Line app through the system share intent.
 */
public class LineChannel extends CustomChannel {
    public LineChannel(Activity context) {
        super("jp.naver.line.android", context);
    }
}
