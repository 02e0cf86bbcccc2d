/*
 * Wraps one private SharedPreferences file, reached through the application instance, so every
 * call needs BaseApplication's onCreate to have run. Each getter returns its default when the key
 * is absent. Each setter uses apply, which updates the in-memory copy at once and writes to disk
 * in the background, so a later read in this process already sees the new value.
 */
package com.welvivia.mytoken.library.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvivia.mytoken.library.BaseApplication;

/**
 * Key-value settings kept in the app's shared preferences file "com.welvivia.mytoken" (the file
 * LanguageUtils also reads directly). Doubles are stored as their string form.
 */
public class PreferenceUtils {
    private static final String PREFERENCE_NAME = "com.welvivia.mytoken";

    /**
     * Looked up on every call. The platform returns the same cached SharedPreferences object for a
     * given name.
     */
    private static SharedPreferences getPreferences() {
        return BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reading a key that was stored with a different type, for example one written by setPrefInt,
     * throws ClassCastException.
     */
    public static String getPrefString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void setPrefString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static int getPrefInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static void setPrefInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static boolean getPrefBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public static void setLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static float getPrefFloat(String key, float defaultValue) {
        return getPreferences().getFloat(key, defaultValue);
    }

    public static void setPrefFloat(String key, float value) {
        getPreferences().edit().putFloat(key, value).apply();
    }

    /**
     * A missing or unparsable value gives defaultValue.
     */
    public static double getPrefDouble(String key, double defaultValue) {
        // Read as a string because SharedPreferences has no double type. A key stored as a float
        // or long throws ClassCastException here instead of returning the default.
        String value = getPreferences().getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static void setPrefDouble(String key, double value) {
        // The string form keeps full double precision, so 0.1 is stored as "0.1" and parsed back
        // exactly, where a float store would round it.
        getPreferences().edit().putString(key, String.valueOf(value)).apply();
    }
}
