/*
 * Holds the observer tab list and FAQ link parsed by Gson, saves itself as one JSON string in
 * preferences under a fixed key, and reads it back with getLocalConfig. isEqual compares two
 * configs by their joined tab text plus the FAQ link.
 */
package com.welvivia.mytoken.model.observer;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.util.ArrayList;

public class ObserverConfig {

    private static final String TAG_LOCAL = "tagQuoteObserver";

    @SerializedName("tab")
    public ArrayList<ObserverTab> tabList;

    @SerializedName("faq_link")
    public String faqLink;


    /**
     * Appends each tab as title_filterField with no separator between tabs, e.g. tabs (A,x) and
     * (B,y) give "A_xB_y"; a null or empty list gives "".
     */
    private String getTabList() {
        String result = "";
        if (null != tabList && tabList.size() > 0) {
            for (ObserverTab tab : tabList) {
                result += tab.title + "_" + tab.filterField;
            }
        }
        return result;
    }

    /**
     * A null on either side counts as unequal, even when both are null.
     */
    public static boolean isEqual(ObserverConfig config1, ObserverConfig config2) {
        if (null == config1 || null == config2) {
            return false;
        }
        return TextUtils.equals(config1.getTabList(), config2.getTabList())
                && TextUtils.equals(config1.faqLink, config2.faqLink);
    }

    public void saveToLocal() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        PreferenceUtils.setPrefString(TAG_LOCAL, json);

    }

    /**
     * Returns null when nothing has been saved yet.
     */
    public static ObserverConfig getLocalConfig() {
        String json = PreferenceUtils.getPrefString(TAG_LOCAL, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<ObserverConfig>() {
            }.getType());
        }
    }

}
