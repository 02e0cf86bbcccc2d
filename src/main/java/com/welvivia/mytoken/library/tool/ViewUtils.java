package com.welvivia.mytoken.library.tool;

import android.view.View;

public class ViewUtils {
    /**
     * Two calls for one view within this many ms count as a quick repeat.
     */
    private static final long QUICK_CLICK_SPACE = 1000;
    private static int lastViewHash;
    private static long lastClickTime;

    /**
     * True when the same view was touched again within QUICK_CLICK_SPACE ms of the last call.
     * Every call records its time, so a steady burst keeps returning true.
     */
    public static boolean isQuickClick(View view) {
        long now = System.currentTimeMillis();
        int viewHash = System.identityHashCode(view);
        boolean quick = viewHash == lastViewHash && now - lastClickTime < QUICK_CLICK_SPACE;
        lastViewHash = viewHash;
        lastClickTime = now;
        return quick;
    }
}
