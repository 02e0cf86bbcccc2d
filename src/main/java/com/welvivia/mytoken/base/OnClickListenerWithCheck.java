package com.welvivia.mytoken.base;

import android.view.View;

/**
 * Click listener that drops a click coming within MIN_CLICK_SPACE ms of the last one it passed
 * on, so a double tap does not run the action twice.
 */
public abstract class OnClickListenerWithCheck implements View.OnClickListener {
    private static final long MIN_CLICK_SPACE = 500;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_SPACE) {
            return;
        }
        lastClickTime = now;
        onTrulyClick(v);
    }

    public abstract void onTrulyClick(View v);
}
