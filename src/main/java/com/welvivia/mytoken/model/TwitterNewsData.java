/*
 * Holds one page of social posts from Gson plus a server timestamp; saveLastTime persists that
 * timestamp under a fixed preference key and getLastTime reads it back, returning 0 when it was
 * never saved.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.util.ArrayList;

public class TwitterNewsData {
    public long timestamp;
    @SerializedName("list")
    public ArrayList<TwitterNews> newsArrayList;

    private static final String TAG_TIME="tagTwitterTime";

    public void saveLastTime(){
        PreferenceUtils.setLong(TAG_TIME,timestamp);
    }

    public static long getLastTime(){
       return PreferenceUtils.getLong(TAG_TIME,0);
    }
}
