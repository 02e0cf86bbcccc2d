package com.welvivia.mytoken.share;

import android.app.Activity;

/**
 * Shares into the Telegram app through the system share intent.
 */
public class TelegramChannel extends CustomChannel {
    public TelegramChannel(Activity context) {
        super("org.telegram.messenger", context);
    }
}
