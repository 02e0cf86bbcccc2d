/*
 * Lazily created singleton that holds the API root: the constructor reads the "selected_route"
 * preference and falls back to a default host when it is empty, changeApi replaces the root, and
 * getApiRoot returns it with a trailing slash.
 */
package com.welvivia.mytoken.base.network;

import com.welvivia.mytoken.library.tool.PreferenceUtils;

public class ApiConfig {
    static final String API_KEY = "YOUR_API_KEY";
    private static ApiConfig apiConfig;
    /**
     * Static, so the first getInstance call overwrites any value already set by changeApi.
     */
    private static String API_ROOT;

    private ApiConfig() {
        API_ROOT = PreferenceUtils.getPrefString("selected_route", "");
        if (API_ROOT.isEmpty()) {
            API_ROOT = "https://api.appserver.example/";
        }
    }

    public synchronized static ApiConfig getInstance() {
        if (apiConfig == null) {
            apiConfig = new ApiConfig();
        }
        return apiConfig;
    }

    public void changeApi(String url) {
        API_ROOT = url;
    }

    public String getApiRoot() {
        if (!API_ROOT.endsWith("/")) {
            API_ROOT = API_ROOT + "/";
        }
        return API_ROOT;
    }
}
