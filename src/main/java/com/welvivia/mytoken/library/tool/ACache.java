/*
 * Stores each string key as a file in an "ACache" folder under the app's cache directory and keeps
 * the value there as UTF-8 text. A JSON array is written as its text and parsed back when read.
 * Each call to get builds a new instance over the same folder, so instances share state only
 * through the files. I/O errors are printed and swallowed. A failed put stores nothing, and a
 * failed read returns null.
 */
package com.welvivia.mytoken.library.tool;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Small text cache that keeps one file per key under the app's cache folder, so values survive a
 * restart of the app.
 */
public class ACache {
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        // If the folder still does not exist afterwards, later writes fail and end in put's
        // IOException branch.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File keyFile(String key) {
        // The file name is the key's hashCode, so keys with equal hash codes, for example "Aa" and
        // "BB", share one file.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        try (FileOutputStream out = new FileOutputStream(keyFile(key))) {
            // A null value is written as an empty file, which getAsString then returns as "" and
            // getAsJSONArray as null.
            out.write((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, JSONArray value) {
        put(key, value == null ? null : value.toString());
    }

    /**
     * Null when nothing was stored under the key.
     */
    public String getAsString(String key) {
        File file = keyFile(key);
        if (!file.exists()) {
            return null;
        }
        // The buffer is sized from the file's length, and the loop below calls read repeatedly
        // because one call may fill only part of the buffer.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int count = in.read(bytes, read, bytes.length - read);
                // If the stream ends early, the loop stops and only the bytes actually read are
                // decoded.
                if (count < 0) {
                    break;
                }
                read += count;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null when nothing or no JSON array (e.g. "") was stored under the key.
     */
    public JSONArray getAsJSONArray(String key) {
        String value = getAsString(key);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return new JSONArray(value);
        } catch (JSONException e) {
            return null;
        }
    }
}
