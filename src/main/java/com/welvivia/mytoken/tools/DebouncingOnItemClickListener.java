package com.welvivia.mytoken.tools;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener that lets one click through and drops the item clicks that follow within
 * MIN_INTERVAL ms.
 */
public abstract class DebouncingOnItemClickListener implements AdapterView.OnItemClickListener {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime = 0;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            doItemClick(parent, view, position, id);
        }
    }

    public abstract void doItemClick(AdapterView<?> parent, View view, int position, long id);
}
