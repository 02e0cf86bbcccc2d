/*
 * Stand-in for Zoho SalesIQ (com.zoho.salesiqembed), which no registry serves. Setting up the
 * live chat needs the SalesIQ service, which this host cannot reach: init answers as the SDK
 * does without a connection, with onInitError (on the main thread, after init has returned).
 * The launcher button and OS theme settings have nothing to show here.
 */
package com.zoho.salesiqembed;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zoho.livechat.android.ApplicationManager;
import com.zoho.livechat.android.listeners.InitListener;

public class ZohoSalesIQ {
    static final int ERROR_NO_CONNECTION = 600;

    private static final ApplicationManager APPLICATION_MANAGER = new ApplicationManager();

    public static void init(Application application, String appKey, String accessKey, Activity activity, final InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onInitError(ERROR_NO_CONNECTION, "SalesIQ service unreachable"));
        }
    }

    public static void syncThemeWithOS(boolean sync) {
    }

    public static void showLauncher(boolean show) {
    }

    public static ApplicationManager getApplicationManager() {
        return APPLICATION_MANAGER;
    }
}
