/*
 * Stand-in for Zoho SalesIQ's application manager (com.zoho.livechat.android), which no registry
 * serves: the activity the chat would open over, as the app sets it.
 */
package com.zoho.livechat.android;

import android.app.Activity;

public class ApplicationManager {
    private Activity currentActivity;

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }
}
