package com.welvivia.mytoken.model;

import com.welvivia.mytoken.library.tool.PreferenceUtils;

/**
 * Number of users, kept in preferences so the about page can show the last one at once.
 */
public class UserCount {
    private static final String TAG_USER_COUNT = "userCount";

    public int count;

    public int getCount() {
        return count;
    }

    public void saveToLocal() {
        PreferenceUtils.setPrefInt(TAG_USER_COUNT, count);
    }

    /**
     * 0 when no count was saved yet.
     */
    public static int getPreCount() {
        return PreferenceUtils.getPrefInt(TAG_USER_COUNT, 0);
    }
}
