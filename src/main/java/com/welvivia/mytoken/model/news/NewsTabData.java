/*
 * Persists a tab list as Gson JSON in preferences under one of two keys, one for flash tabs and
 * one for media tabs, and reads it back. Callers compare the current object's JSON with the stored
 * text to decide whether to save. That JSON holds every non-transient NewsTab field, so a change
 * in tab colours or in the selection flag also counts as a difference.
 */
package com.welvivia.mytoken.model.news;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.util.ArrayList;

public class NewsTabData {

    private static final String TAG_NEWSFLASH_TAB_DATA = "tagNewsFlashTabList";
    private static final String TAG_MEDIANEWS_TAB_DATA = "tagMediaNewsTabList";

    public int subscribe;

    @SerializedName("list")
    public ArrayList<NewsTab> newsTabList;

    public void checkTypeList() {
    }

    public void saveToLocalFlash() {
        Gson gson = new Gson();
        PreferenceUtils.setPrefString(TAG_NEWSFLASH_TAB_DATA, gson.toJson(this));
    }

    /**
     * When nothing is stored, the default empty string can never equal an object's JSON, so a
     * first run always reports a difference.
     */
    public boolean hasFlashDiffWithLocal() {
        String data = PreferenceUtils.getPrefString(TAG_NEWSFLASH_TAB_DATA, "");
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return !json.equals(data);
    }

    public void saveToLocalMedia() {
        Gson gson = new Gson();
        PreferenceUtils.setPrefString(TAG_MEDIANEWS_TAB_DATA, gson.toJson(this));
    }

    public boolean hasMediaDiffWithLocal() {
        String data = PreferenceUtils.getPrefString(TAG_MEDIANEWS_TAB_DATA, "");
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return !json.equals(data);
    }

    /**
     * Returns null when nothing is stored or when parsing yields null; malformed stored text makes
     * Gson throw instead. Unlike the media reader, it returns only the list and not the whole
     * object.
     */
    public static ArrayList<NewsTab> getLocalTabList() {
        String jsonData = PreferenceUtils.getPrefString(TAG_NEWSFLASH_TAB_DATA, "");
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        Gson gson = new Gson();
        NewsTabData newsTabData = gson.fromJson(jsonData, new TypeToken<NewsTabData>() {
        }.getType());
        if (newsTabData != null) {
            newsTabData.checkTypeList();
            return newsTabData.newsTabList;
        } else {
            return null;
        }
    }

    public static NewsTabData getMedaiLocalTabList() {
        String jsonData = PreferenceUtils.getPrefString(TAG_MEDIANEWS_TAB_DATA, "");
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        Gson gson = new Gson();
        NewsTabData newsTabData = gson.fromJson(jsonData, new TypeToken<NewsTabData>() {
        }.getType());
        if (newsTabData != null) {
            newsTabData.checkTypeList();
            return newsTabData;
        } else {
            return null;
        }
    }
}
