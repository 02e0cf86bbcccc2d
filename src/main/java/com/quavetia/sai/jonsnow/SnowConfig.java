package com.quavetia.sai.jonsnow;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * App-wide answer to "may this page use the bridge?": the app's own pages (its own site and its
 * subdomains, the pages H5WebInfoActivity hands the app's settings to) are admitted, and so is a URL the
 * whitelist of any live page (its safe domains) admits. Lists drop out when their page is gone.
 */
public class SnowConfig {
    private static final String OWN_SITE = "mytoken.example";
    private static final Map<SnowWhitelist, Boolean> WHITELIST_MAP =
            Collections.synchronizedMap(new WeakHashMap<SnowWhitelist, Boolean>());
    private static final Set<SnowWhitelist> WHITELISTS =
            Collections.newSetFromMap(WHITELIST_MAP);

    static void register(SnowWhitelist whitelist) {
        WHITELISTS.add(whitelist);
    }

    /** Whether a host is the app's own site or one of its subdomains. */
    public static boolean isOwnHost(String host) {
        return host != null && (host.equals(OWN_SITE) || host.endsWith("." + OWN_SITE));
    }

    public static boolean isUrlWhiteListed(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (isOwnHost(host)) {
            return true;
        }
        synchronized (WHITELIST_MAP) {
            for (SnowWhitelist whitelist : WHITELISTS) {
                if (whitelist.isUrlWhiteListed(url)) {
                    return true;
                }
            }
        }
        return false;
    }
}
