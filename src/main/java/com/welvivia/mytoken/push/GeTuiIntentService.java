/*
 * Receives push callbacks from the GeTui SDK and turns pass-through message payloads into local
 * notifications. onReceiveMessageData decodes the payload bytes to a string and hands it to
 * receiverMessage. That method parses the JSON fields title, content, link, isSound and soundName,
 * then builds a notification whose tap sends a broadcast carrying the link. The static notifyId
 * counter is shared by both notification builders and supplies the PendingIntent request codes and
 * the ids of plain notifications. The other SDK callbacks only log what they receive.
 */
package com.welvivia.mytoken.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.welvivia.mytoken.R;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class GeTuiIntentService extends GTIntentService {
    /**
     * Static counter shared by every message this process handles. It is incremented before use,
     * so the first message gets 2, and it is reset to 0 when it reaches Integer.MAX_VALUE, so it
     * never overflows.
     */
    private static int notifyId = 1;

    @Override
    public void onReceiveServicePid(Context context, int i) {
        Log.e(TAG, "onReceiveServicePid -> i = " + i);
    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        Log.e(TAG, "onReceiveClientId -> clientid = " + s);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        byte[] payload = gtTransmitMessage.getPayload();
        // new String(byte[]) decodes with the platform default charset, which is UTF-8 on Android.
        final String message = new String(payload);
        receiverMessage(context, message);
    }

    /**
     * Missing keys fall back to an empty title, content and link, isSound false and soundName
     * null. Malformed JSON or a value of the wrong type throws JSONException, which is caught and
     * printed, so no notification is shown.
     */
    private void receiverMessage(Context context, String message) {
        try {
            Log.e("push", message);
            NotificationCompat.Builder notificationBuilder = null;
            // The counter advances before parsing, so a message that fails to parse still uses up
            // an id.
            notifyId++;
            if (notifyId == Integer.MAX_VALUE) {
                notifyId = 0;
            }
            JSONObject jsonObject = new JSONObject(message);
            String title = "";
            if (jsonObject.has("title")) {
                title = jsonObject.getString("title");
            }
            String content = "";
            if (jsonObject.has("content")) {
                content = jsonObject.getString("content");
            }
            String linkData = "";
            if (jsonObject.has("link")) {
                linkData = jsonObject.getString("link");
            }
            boolean isSound = false;
            if (jsonObject.has("isSound")) {
                isSound = jsonObject.getBoolean("isSound");
            }
            String soundName = null;
            if (jsonObject.has("soundName")) {
                soundName = jsonObject.getString("soundName");
            }
            // isSound picks between a custom-sound notification on a sound-specific channel and a
            // plain notification with default sound, vibration and lights.
            if (isSound) {
                Intent push = new Intent("com.welvivia.mytoken.uPushReceiver");
                push.putExtra("linkData", linkData);
                push.setPackage("com.welvivia.mytokenpro");
                // Each message has its own request code, so its PendingIntent does not overwrite
                // another notification's link. FLAG_UPDATE_CURRENT refreshes extras if a matching
                // intent exists, and FLAG_ONE_SHOT lets it fire only once.
                PendingIntent pushPendingIntent = PendingIntent.getBroadcast(context, notifyId, push,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                Uri soundUri;
                // soundName "shaking" selects the shake sound and the MYTOKEN_REMIND_PUSH channel.
                // Any other value, including null, selects the default sound and MYTOKEN_PUSH.
                if ("shaking".equals(soundName)) {
                    // Builds an android.resource URI of the form package/resourceId so that the
                    // raw sound file can be played by the notification system.
                    soundUri = Uri.parse("android.resource://" +
                            this.getApplicationContext().getPackageName() + "/" + R.raw.notify_shake);
                    notificationBuilder = new NotificationCompat.Builder(this, "MYTOKEN_REMIND_PUSH");
                } else {
                    soundUri = Uri.parse("android.resource://" +
                            this.getApplicationContext().getPackageName() + "/" + R.raw.notify_sound);
                    notificationBuilder = new NotificationCompat.Builder(this, "MYTOKEN_PUSH");
                }
                notificationBuilder
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setTicker(content)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setAutoCancel(true)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setSound(soundUri)
                        .setContentIntent(pushPendingIntent);
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // On Android O and later the channel, not the builder, decides the sound. The
                // channel is therefore created here with the same URI as the builder.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && soundUri != null) {
                    // Replaces the defaults set above with vibration only, leaving sound to the
                    // channel.
                    notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                    // Tags the channel sound with alarm usage and sonification content type, which
                    // Android uses to route its playback.
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_ALARM)
                            .build();
                    if ("shaking".equals(soundName)) {
                        @SuppressLint("WrongConstant")
                        NotificationChannel channel = new NotificationChannel("MYTOKEN_REMIND_PUSH", "GETUI_REMIND_PUSH", NotificationManager.IMPORTANCE_HIGH);
                        channel.setSound(soundUri, audioAttributes);
                        notificationManager.createNotificationChannel(channel);
                    } else {
                        @SuppressLint("WrongConstant")
                        NotificationChannel channel = new NotificationChannel("MYTOKEN_PUSH", "GETUI_PUSH", NotificationManager.IMPORTANCE_HIGH);
                        channel.setSound(soundUri, audioAttributes);
                        notificationManager.createNotificationChannel(channel);
                    }
                }
                // Fixed ids, 2 for shaking and 0 otherwise, make a new sound notification replace
                // the previous one of the same kind instead of stacking. In this branch notifyId
                // only serves as the PendingIntent request code.
                notificationManager.notify("shaking".equals(soundName) ? 2 : 0, notificationBuilder.build());

            } else {
                // The plain branch uses the "mytoken" channel id, high priority and DEFAULT_ALL,
                // so the system default sound, vibration and lights apply.
                notificationBuilder = new NotificationCompat.Builder(context, "mytoken");
                notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
                // Lollipop and later get the separate ic_notify small icon, and earlier versions
                // fall back to the launcher drawable.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    notificationBuilder.setSmallIcon(R.drawable.ic_notify);
                } else {
                    notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
                }
                notificationBuilder.setTicker(content);

                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(content);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
                notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_launcher));
                Intent push = new Intent("com.welvivia.mytoken.uPushReceiver");
                push.putExtra("linkData", linkData);
                push.setPackage("com.welvivia.mytokenpro");
                PendingIntent pushPendingIntent = PendingIntent.getBroadcast(context, notifyId, push,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.setContentIntent(pushPendingIntent);
                NotificationManager notificationManager = (NotificationManager) getSystemService(
                        NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    // Using notifyId as the id gives each plain notification its own slot, so they
                    // stack in the shade. For example, ids 2, 3 and 4 for three messages.
                    notificationManager.notify(notifyId, notificationBuilder.build());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same plain notification as the non-sound branch of receiverMessage, reading only
     * title, content and link and ignoring isSound and soundName. It advances the shared notifyId
     * the same way, so ids stay unique across both methods.
     */
    private void showMessage(Context context, String message) {
        try {
            Log.e("push", message);
            NotificationCompat.Builder notificationBuilder = null;
            notifyId++;
            if (notifyId == Integer.MAX_VALUE) {
                notifyId = 0;
            }
            JSONObject jsonObject = new JSONObject(message);
            String title = "";
            if (jsonObject.has("title")) {
                title = jsonObject.getString("title");
            }
            String content = "";
            if (jsonObject.has("content")) {
                content = jsonObject.getString("content");
            }
            String linkData = "";
            if (jsonObject.has("link")) {
                linkData = jsonObject.getString("link");
            }

            notificationBuilder = new NotificationCompat.Builder(context, "mytoken");
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.drawable.ic_notify);
            } else {
                notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
            }
            notificationBuilder.setTicker(content);

            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(content);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.ic_launcher));
            Intent push = new Intent("com.welvivia.mytoken.uPushReceiver");
            push.putExtra("linkData", linkData);
            push.setPackage("com.welvivia.mytokenpro");
            PendingIntent pushPendingIntent = PendingIntent.getBroadcast(context, notifyId, push,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(pushPendingIntent);
            NotificationManager notificationManager = (NotificationManager) getSystemService(
                    NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.notify(notifyId, notificationBuilder.build());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Online state changes from the SDK are ignored.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Log.e(TAG, "onReceiveCommandResult ->  = " + gtCmdMessage.getAction());
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        // Notifications displayed by the SDK itself are only logged on arrival and click. They do
        // not go through receiverMessage, so no broadcast with link data is built for them.
        Log.e(TAG, "onNotificationMessageArrived ->  content= " + gtNotificationMessage.getContent() + ";title=" + gtNotificationMessage.getTitle());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        Log.e(TAG, "onNotificationMessageClicked ->  content= " + gtNotificationMessage.getContent() + ";title=" + gtNotificationMessage.getTitle());
    }
}
