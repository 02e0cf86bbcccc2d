/*
 * Keeps the access token in a static field backed by preferences. getLocalToken refills a missing
 * or zh-CN value first from preferences, then from OkHttpClient's session cookie.
 */
package com.welvivia.mytoken.base.network;

import android.text.TextUtils;

import com.welvivia.mytoken.library.tool.PreferenceUtils;

public class TokenManager {
    private static String token;
    private static final String TAG_TOKEN = "tagMyTokenToken";

    public static void saveToken(String accessToken) {
        // An empty token is ignored, so only logout can clear a stored one.
        if (TextUtils.isEmpty(accessToken)) return;
        token = accessToken;
        PreferenceUtils.setPrefString(TAG_TOKEN, accessToken);
    }

    public static void logout() {
        PreferenceUtils.setPrefString(TAG_TOKEN, "");
        token = null;
    }

    public static String getLocalToken() {
        if (token == null || token.equals("zh-CN")) {
            token = PreferenceUtils.getPrefString(TAG_TOKEN, "");
            if (TextUtils.isEmpty(token) || token.equals("zh-CN")) {
                token = OkHttpClient.newInstance().getCookieValue();
            }
        }
        return token;
    }

}
