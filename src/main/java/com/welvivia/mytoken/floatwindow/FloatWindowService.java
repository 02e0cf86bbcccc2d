package com.welvivia.mytoken.floatwindow;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.welvivia.mytoken.floatwindow.window.NewFloatWindowManager;

/**
 * Keeps the process in the foreground, with the float notification, while the floating price
 * window is shown. The window itself is owned by NewFloatWindowManager.
 */
public class FloatWindowService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(NewFloatWindowManager.FLOAT_NOTIFI_ID, NewFloatWindowManager.makeFloatNotifi());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
