package com.welvivia.mytoken.tools;

import android.util.Log;

/**
 * App log switch. Nothing is printed until init(true) turns logging on.
 */
public class LogT {
    private static final String TAG = "MyToken";
    private static boolean enabled = false;

    public static void init(boolean isDebug) {
        enabled = isDebug;
    }

    public static void d(String msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        if (enabled) {
            Log.w(TAG, String.valueOf(msg));
        }
    }
}
