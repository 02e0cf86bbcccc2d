package com.quavetia.sai.jonsnow;

import com.quavetia.sai.apptools.aidl.AppInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Named feature switches of the web layer, read once from the asset file AppInfo.getVipListPath()
 * (a properties file, e.g. "WEBVIEW_SAFEMODEL_CONNECTIVITY_CHANGE_BROADCAST=true"). A switch that
 * the file does not set to true is off, and so is every switch when there is no file.
 */
public class VipServant {
    private static VipServant servant;
    private final Properties switches = new Properties();

    private VipServant() {
        try (InputStream in = AppInfo.getContext().getAssets().open(AppInfo.getVipListPath())) {
            switches.load(in);
        } catch (IOException e) {
            // no switch file: every switch stays off
        }
    }

    public static synchronized VipServant callServant() {
        if (servant == null) {
            servant = new VipServant();
        }
        return servant;
    }

    public boolean isVip(String key) {
        return Boolean.parseBoolean(switches.getProperty(key, "false").trim());
    }
}
