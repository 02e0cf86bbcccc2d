/*
 * Caches the category list in preferences as Gson JSON under one key and detects changes by
 * comparing whole JSON strings.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.util.ArrayList;

public class NewsTypeData {
    private static final String TAG_NEWS_TYPE_DATA = "tagNewsTypeList";
    @SerializedName("list")
    public ArrayList<NewsType> newsTypeList;

    public void saveToLocal() {
        PreferenceUtils.setPrefString(TAG_NEWS_TYPE_DATA, new Gson().toJson(this));
    }

    public void checkTypeList() {
    }

    /**
     * Any difference in the serialized text counts, including field values such as each NewsType's
     * stored colors; when nothing is saved the stored default is empty, so the result is true.
     */
    public boolean hasDiffWithLocal() {
        String local = PreferenceUtils.getPrefString(TAG_NEWS_TYPE_DATA, "");
        String now = new Gson().toJson(this);
        return !now.equals(local);
    }

    /**
     * Returns null when nothing is stored or Gson yields null; otherwise it returns the decoded
     * list, which may itself be null.
     */
    public static ArrayList<NewsType> getLocalTypeList() {
        String local = PreferenceUtils.getPrefString(TAG_NEWS_TYPE_DATA, "");
        if (TextUtils.isEmpty(local)) {
            return null;
        }
        NewsTypeData newsTypeData = new Gson().fromJson(local, new TypeToken<NewsTypeData>() {
        }.getType());

        if (newsTypeData == null) {
            return null;
        }
        newsTypeData.checkTypeList();
        return newsTypeData.newsTypeList;
    }
}
