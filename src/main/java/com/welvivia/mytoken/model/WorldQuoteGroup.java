/*
 * A titled group of quote sections. Getters turn null or empty text into "" so views can display
 * it directly, and showEntrance is true exactly when getEntranceCaption would return non-empty
 * text.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WorldQuoteGroup {
    public String title;
    public String tag;
    @SerializedName("entrance_caption")
    public String entranceCaption;//市场页跳转，如未空不展示
    @SerializedName("section_list")
    public ArrayList<WorldQuoteSection> sectionList;

    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return title;
    }

    public String getEntranceCaption() {
        if (TextUtils.isEmpty(entranceCaption)) {
            return "";
        }
        return entranceCaption;
    }

    public boolean showEntrance() {
        return !TextUtils.isEmpty(entranceCaption);
    }
}
