/*
 * Stand-in for Umeng OnlineConfig (com.umeng.onlineconfig), which no registry serves. The online
 * parameters come from Umeng's service, which this host cannot reach: no parameter has a value,
 * and each is read as an empty string.
 */
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public String getConfigParams(Context context, String key) {
        return "";
    }
}
