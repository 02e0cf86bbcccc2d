/*
 * Static helpers that read the clock, the screen, the build, the package manager and the
 * connectivity service. Most take a context. getVersionCode instead reaches the application
 * through BaseApplication, so it works only after the application's onCreate. Package lookups go
 * through getPackageInfo, which turns a missing package into null, and each caller maps that null
 * to a default of "", 0 or true.
 */
package com.welvivia.mytoken.library.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.welvivia.mytoken.library.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Device, package and clock facts. Times are Unix time in seconds.
 */
public class PhoneUtils {
    /**
     * Manifest meta-data that names the distribution channel, e.g. "play".
     */
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    public static long getTime() {
        // Integer division drops the milliseconds, so 1700000000999 ms gives 1700000000.
        return System.currentTimeMillis() / 1000;
    }

    public static long getTimeStampValue() {
        return getTime();
    }

    public static String getTimeStamp() {
        // Same value as getTime, written as decimal digits.
        return String.valueOf(getTime());
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getDay() {
        // Uses the device's time zone. Locale.US keeps the digits ASCII whatever the device
        // language is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static int getPhoneWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPhoneHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getOSVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Flags 0 ask only for basic fields such as the version name, version code and install times.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionName is null when the manifest declares none, and that case also gives "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        // Before the application's onCreate, getInstance is null and this call throws
        // NullPointerException.
        PackageInfo info = getPackageInfo(BaseApplication.getInstance());
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The channel from the manifest meta-data; "" when none is declared.
     */
    public static String getChannelName(Context context) {
        try {
            // Without GET_META_DATA the returned metaData is null, and the channel could not be
            // read.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(CHANNEL_KEY) != null) {
                // String.valueOf is used because Android may parse a meta-data value as a number,
                // for example a channel written as 123 comes back as an Integer.
                return String.valueOf(info.metaData.get(CHANNEL_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package falls through to the "" below.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * True while the app runs the version it was first installed with.
     */
    public static boolean isFirstInstall(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A package that cannot be read counts as a first install.
        return info == null || info.firstInstallTime == info.lastUpdateTime;
    }

    public static boolean checkNetworkEnable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service, the network counts as unavailable.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * "Wi-Fi", "2G", "3G", "4G", "Mobile" for another mobile network, or "" without a network.
     */
    public static String getCurrentNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        // The type is checked before the subtype because the subtype codes below are mobile
        // network types.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "Wi-Fi";
        }
        // Any connection that is not Wi-Fi and whose subtype matches none of these cases, for
        // example subtype 0 (unknown), gives "Mobile".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            // LTE is the only subtype mapped to "4G".
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "Mobile";
        }
    }
}
