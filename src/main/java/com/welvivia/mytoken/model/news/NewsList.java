/*
 * Wraps one page of News parsed by Gson from the "list" key, along with a timestamp that can be
 * saved to and read back from preferences under a fixed key.
 */
package com.welvivia.mytoken.model.news;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.util.ArrayList;

public class NewsList {
    private static final String TAG_TIME="tagTwitterTime";
    @SerializedName("list")
    public ArrayList<News> newsList;
    public long timestamp;
    public void saveLastTime(){
        PreferenceUtils.setLong(TAG_TIME, timestamp);
    }

    public static long getLastTime(){
        // Returns 0 until saveLastTime has stored a value.
        return PreferenceUtils.getLong(TAG_TIME, 0L);
    }
}
