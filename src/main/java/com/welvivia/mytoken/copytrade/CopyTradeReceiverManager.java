/*
 * Wraps the broadcasts that signal copy trading starting and finishing. Senders call a send
 * method, and listeners register a receiver for the matching action, then later unregister it on
 * the same Context. Every call catches and prints any exception, so a failed register or a
 * repeated unregister does not crash the caller.
 */
package com.welvivia.mytoken.copytrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class CopyTradeReceiverManager {

    public static String COPY_TRADE_START_ACTION = "copy_trade_start_action";
    public static String COPY_TRADE_FINISH_ACTION = "copy_trade_finish_action";

    public static void registerCopyTradeStartReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.registerReceiver(receiver, new IntentFilter(COPY_TRADE_START_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregistering does not look at the action, so this removes the receiver whichever filter it
     * was registered with. It must be called on the Context that registered it.
     */
    public static void unregisterCopyTradeStartReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendCopyTradeStartAction(Context context) {
        try {
            // The intent names no target, so it reaches any receiver registered for this action.
            context.sendBroadcast(new Intent(COPY_TRADE_START_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registerCopyTradeFinishReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.registerReceiver(receiver, new IntentFilter(COPY_TRADE_FINISH_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unregisterCopyTradeFinishReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendCopyTradeFinishAction(Context context) {
        try {
            context.sendBroadcast(new Intent(COPY_TRADE_FINISH_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
