/*
 * Update information from the server; an update applies only when enabled is 1, a download url is
 * present and the version string differs from the installed version name.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.library.tool.PhoneUtils;

public class Version {
    public String version;
    public String name;
    public String description;
    public String url;
    public String platform;
    public int enabled;
    public int force_update;
    public String title;
    public double package_size;

    public boolean isNeedUpdate() {
        // Compares for inequality, not order, so any different version string, an older one
        // included, counts as needing an update.
        return enabled == 1
                && !TextUtils.isEmpty(url)
                && !version.equals(PhoneUtils.getVersionName(AppApplication.getInstance()));
    }

    public boolean isForceUpdate() {
        // Independent of enabled and of the version comparison.
        return force_update == 1
                && !TextUtils.isEmpty(url);
    }
}
