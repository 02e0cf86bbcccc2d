/*
 * Stand-in for Aliyun's YunCeng security SDK (com.aliyun.security.yunceng), which no registry
 * serves. Its work is done by a native library and Aliyun's service, neither of which this host
 * has: both calls answer with an error code (non-zero), so no security session (saftoken) is
 * made and the app sends none.
 */
package com.aliyun.security.yunceng.android.sdk;

public class YunCeng {
    static final int ERROR_UNAVAILABLE = -1;

    public static int initEx(String appKey, String token) {
        return ERROR_UNAVAILABLE;
    }

    public static int GetSession(StringBuffer session) {
        return ERROR_UNAVAILABLE;
    }
}
