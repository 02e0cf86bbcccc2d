/*
 * Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: the entry to build a
 * guide layer over an activity (see core.Builder and core.Controller).
 */
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
