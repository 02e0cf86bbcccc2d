/*
 * Stand-in for the Getui push SDK's PushManager (com.igexin.sdk), which no registry serves. This
 * host has no push service to register with: initialize does nothing and there is no client id
 * (getClientid gives null, as the SDK does before registration succeeds).
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public String getClientid(Context context) {
        return null;
    }
}
