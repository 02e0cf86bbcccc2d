package com.quavetia.sai.jonsnow;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * URL patterns a page may call the bridge from. A pattern is matched against the whole URL and
 * against the URL without its scheme, with "*" standing for any run of characters: "a.com*"
 * admits "https://a.com/x". With subdomains, "x.a.com/..." is admitted too. Every list made is
 * also consulted by SnowConfig.
 */
public class SnowWhitelist {
    private final List<Pattern> patterns = new ArrayList<>();

    public SnowWhitelist() {
        SnowConfig.register(this);
    }

    public void addWhiteListEntry(String origin, boolean subdomains) {
        patterns.add(toPattern(origin));
        if (subdomains) {
            patterns.add(Pattern.compile("[^/?#\\\\]*\\." + toPattern(origin).pattern(), Pattern.CASE_INSENSITIVE));
        }
    }

    public boolean isUrlWhiteListed(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        String withoutScheme = scheme == null ? url : url.substring(scheme.length()).replaceFirst("^:/*", "");
        for (Pattern pattern : patterns) {
            if (pattern.matcher(url).matches() || pattern.matcher(withoutScheme).matches()) {
                return true;
            }
        }
        return false;
    }

    private static Pattern toPattern(String glob) {
        StringBuilder regex = new StringBuilder();
        for (String part : glob.split("\\*", -1)) {
            if (regex.length() > 0 || glob.startsWith("*")) {
                regex.append(".*");
            }
            regex.append(Pattern.quote(part));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
    }
}
