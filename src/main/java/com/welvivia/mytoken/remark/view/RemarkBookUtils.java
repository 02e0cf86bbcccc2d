/*
 * Keeps remark text in memory, keyed by a date string, inside one lazily created instance shared
 * by the whole process. setRemarkBook stores an entry, getRemarkBook reads it and removeRemarkBook
 * deletes it, all working on the same map, which is not saved anywhere.
 */
package com.welvivia.mytoken.remark.view;

import android.text.TextUtils;

import java.util.HashMap;

public class RemarkBookUtils {
    private volatile HashMap<String, String> remarkMap = new HashMap<>();
    private static volatile RemarkBookUtils mInstance;

    private RemarkBookUtils() {

    }

    /**
     * Double-checked locking: the volatile mInstance lets a thread that skips the lock still see a
     * fully built instance.
     */
    public static RemarkBookUtils getInstance() {
        if (mInstance == null) {
            synchronized (RemarkBookUtils.class) {
                if (mInstance == null) {
                    mInstance = new RemarkBookUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 存备注
     */
    public void setRemarkBook(String currentDate, String remarkBook) {
        // An empty date or empty text is ignored, so setRemarkBook("d", "") leaves any existing
        // remark for "d" in place instead of clearing it.
        if (TextUtils.isEmpty(currentDate)) {
            return;
        }
        if (TextUtils.isEmpty(remarkBook)) {
            return;
        }
        if (remarkMap == null) {
            remarkMap = new HashMap<>();
        }
        remarkMap.put(currentDate, remarkBook);
    }

    /**
     * 取备注
     */
    public String getRemarkBook(String currentDate) {
        // Returns null for an empty key, an unknown key or a stored empty value, so callers only
        // need to test the result for null.
        if (TextUtils.isEmpty(currentDate) || remarkMap == null || !remarkMap.containsKey(currentDate) || TextUtils.isEmpty(remarkMap.get(currentDate))) {
            return null;
        } else {
            return remarkMap.get(currentDate);
        }
    }

    /**
     * 删备注
     */
    public void removeRemarkBook(String currentDate) {
        if (remarkMap == null) {
            return;
        }
        if (remarkMap.containsKey(currentDate)) {
            remarkMap.remove(currentDate);
        }

    }
}
