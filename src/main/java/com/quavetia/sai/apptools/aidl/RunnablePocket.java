package com.quavetia.sai.apptools.aidl;

import android.os.Handler;
import android.os.Looper;

/**
 * One main-thread handler for the bridge's delayed retries.
 */
public class RunnablePocket {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
