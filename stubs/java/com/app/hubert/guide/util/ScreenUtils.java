/*
 * Stand-in for NewbieGuide's ScreenUtils (com.app.hubert.guide), which no registry serves.
 */
package com.app.hubert.guide.util;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
