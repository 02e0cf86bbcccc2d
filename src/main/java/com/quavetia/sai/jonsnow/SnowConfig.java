package com.quavetia.sai.jonsnow;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * App-wide answer to "may this page use the bridge?": a URL is admitted when the whitelist of any
 * live page (its safe domains) admits it. Lists drop out when their page is gone.
 */
public class SnowConfig {
    private static final Set<SnowWhitelist> WHITELISTS =
            Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<SnowWhitelist, Boolean>()));

    static void register(SnowWhitelist whitelist) {
        WHITELISTS.add(whitelist);
    }

    public static boolean isUrlWhiteListed(String url) {
        synchronized (WHITELISTS) {
            for (SnowWhitelist whitelist : WHITELISTS) {
                if (whitelist.isUrlWhiteListed(url)) {
                    return true;
                }
            }
        }
        return false;
    }
}
