package com.welvivia.mytoken.tools;

import android.view.View;

/**
 * Click listener that lets one click through and drops the clicks that follow within
 * MIN_INTERVAL ms, so a double tap does not open a screen twice. The window is shared by all
 * instances, as a double tap may land on two different views.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime = 0;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
