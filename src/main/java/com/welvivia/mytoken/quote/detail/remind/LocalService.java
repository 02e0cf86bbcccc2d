package com.welvivia.mytoken.quote.detail.remind;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.google.protobuf.InvalidProtocolBufferException;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.socket.EventCallBack;
import com.welvivia.mytoken.base.socket.SocketRequest;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.proto.Price;
import com.welvivia.mytoken.proto.Tcp;

/**
 * Foreground service that keeps the logged-in user's price reminder subscription on the socket
 * and opens the reminder notice for every reminder the server pushes. It is started while the
 * reminder switch is on (and again each time the socket opens, which subscribes anew) and
 * stopped when the switch is turned off or the user logs out.
 */
public class LocalService extends Service {
    private static final String CHANNEL_ID = "mytoken";
    private static final int NOTIFICATION_ID = 9529;

    /**
     * The uid of the current subscription, so onDestroy unsubscribes the same one.
     */
    private String uid;

    /**
     * Kept in a field: the socket holds its callbacks only weakly.
     */
    private final EventCallBack remindCallBack = new EventCallBack() {
        @Override
        public void onSuc(Tcp.WSResponse response) {
            try {
                Price.UserPriceResponse priceResponse = Price.UserPriceResponse.parseFrom(response.getBody());
                // The answer to the subscription itself carries neither message.
                if (priceResponse.hasPrm()) {
                    RemindNoticeActivity.toNoticeActivity(LocalService.this, priceResponse.getPrm());
                } else if (priceResponse.hasAm()) {
                    RemindNoticeActivity.toNoticeActivity(LocalService.this, priceResponse.getAm());
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(boolean isTimeout, Tcp.WSResponse response) {
        }

        @Override
        public boolean isBindPush() {
            return true;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // A service started with startForegroundService must go to the foreground at once.
        startForeground(NOTIFICATION_ID, makeNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        User user = User.getLoginUser();
        if (user == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        uid = String.valueOf(user.userId);
        // Without a connection the socket reconnects, and its onOpen starts this service again.
        SocketRequest.requestPriceRemind(uid, remindCallBack);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uid != null) {
            SocketRequest.removePriceRemind(uid, null);
        }
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Notification makeNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, ResourceUtils.getResString(R.string.app_name), NotificationManager.IMPORTANCE_MIN);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notify)
                .setContentTitle(ResourceUtils.getResString(R.string.app_name))
                .setContentText(ResourceUtils.getResString(R.string.price_remind))
                .setOngoing(true)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
    }
}
