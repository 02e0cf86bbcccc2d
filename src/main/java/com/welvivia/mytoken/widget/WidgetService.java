/*
 * Keeps a home-screen widget refreshed while running as a foreground service. onStartCommand
 * restarts a daemon Timer that fires at once and then every minute. Each tick posts an empty
 * message to handler, which moves the work onto the thread that built the service. There it
 * broadcasts a refresh intent straight to TokenWidgetProvider and pushes fresh RemoteViews, with
 * the list adapter and the current time, to that provider's widgets. onDestroy cancels the timer
 * and drops queued messages so no tick runs after the service is gone.
 */
package com.welvivia.mytoken.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.floatwindow.window.NewFloatWindowManager;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class WidgetService extends Service {
    /**
     * Period between ticks in milliseconds: 60000 ms is one minute.
     */
    private static final int SPACE = 60000;
    private Timer timer;

    /**
     * Creates a channel with no importance and promotes the service to foreground with a bare
     * ongoing notification posted on that channel; the channel is registered before the builder
     * uses its id.
     */
    private void startMyOwnForeground() {
        String NOTIFICATION_CHANNEL_ID = "mytoken";
        String channelName = ResourceUtils.getResString(R.string.app_name);
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(chan);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        Notification notification = notificationBuilder.setOngoing(true)
                .setPriority(NotificationManager.IMPORTANCE_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
        startForeground(9528, notification);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Promotion happens in onCreate so the service is foreground before the first tick. Below
        // API 18 an empty Notification is used; every other level gets the float-window
        // notification, and the API 26+ branch and the middle branch make the same call.
        if (android.os.Build.VERSION.SDK_INT < 18) {
            startForeground(9527, new Notification());
        } else if (android.os.Build.VERSION.SDK_INT >= 26) {
            startForeground(9526, NewFloatWindowManager.makeFloatNotifi());
        } else {
            startForeground(9526, NewFloatWindowManager.makeFloatNotifi());
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command replaces the timer, so repeated starts never stack two schedules;
        // START_STICKY asks the system to recreate the service if it is killed.
        initTimer();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (this.timer != null) this.timer.cancel();
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Gives month-day and 24-hour time, e.g. "03-07 14:05:09"; it is used only from updateWidget,
     * which runs on the handler's thread.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");

    private void initTimer() {
        if (this.timer != null) this.timer.cancel();
        // Passing true makes the timer thread a daemon, so it does not keep the process alive on
        // its own.
        this.timer = new Timer(true);
        //要立即执行，设置为 0
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread; sending a message hands the
                // broadcast and RemoteViews work to the handler's thread.
                WidgetService.this.handler.sendMessage(WidgetService.this.handler.obtainMessage());
            }
        }, 0L, (long) SPACE);
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //发送广播刷新数据
            Intent intent = new Intent("com.welvivia.mytoken.refreshWidget");
            // The explicit component limits delivery to TokenWidgetProvider in this package.
            ComponentName componentName = new ComponentName(WidgetService.this, TokenWidgetProvider.class);
            intent.setComponent(componentName);
            WidgetService.this.sendBroadcast(intent);
            updateWidget();
        }
    };

    private void updateWidget() {
        // A new RemoteViews is built on each tick, and updateAppWidget with a ComponentName
        // applies it to every widget of that provider.
        RemoteViews view = new RemoteViews(getPackageName(), R.layout.layout_widget);
        Intent intent = new Intent(this, TokenWidgetService.class);
        // The widget's list rows are supplied by TokenWidgetService through the remote adapter.
        view.setRemoteAdapter(R.id.lv_widget, intent);
        ComponentName provider = new ComponentName(this, TokenWidgetProvider.class);
        Date date = new Date(System.currentTimeMillis());
        //设置时间
        view.setTextViewText(R.id.tv_time, simpleDateFormat.format(date));
        AppWidgetManager.getInstance(getApplicationContext()).updateAppWidget(provider, view);
    }
}
