package com.welvivia.mytoken.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

/**
 * The tap on a push notification: GeTuiIntentService's notifications broadcast
 * com.welvivia.mytoken.uPushReceiver with the message's link in "linkData", and the screen the
 * link names opens.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Context starter = new ContextWrapper(context) {
            @Override
            public void startActivity(Intent next) {
                // a receiver has no task of its own: the screen it opens starts one
                next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                super.startActivity(next);
            }
        };
        SchemaUtils.processSchemaMsg(starter, intent.getStringExtra("linkData"), "");
    }
}
