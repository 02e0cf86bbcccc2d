package com.welvivia.mytoken.base.tools;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.welvivia.mytoken.AppApplication;

/**
 * Creates the app's notification channels ("mytoken" for alerts and failures, "mytoken_normal"
 * for quiet progress such as downloads). Before Android O there are no channels.
 */
public class NotifyUtils {
    private static final String CHANNEL_ID = "mytoken";
    private static final String CHANNEL_NORMAL_ID = "mytoken_normal";

    public static void initNotifyChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) AppApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_NORMAL_ID, CHANNEL_NORMAL_ID, NotificationManager.IMPORTANCE_LOW));
    }
}
