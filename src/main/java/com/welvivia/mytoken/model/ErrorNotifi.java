/*
 * Gson model for a notice banner whose font and background colors arrive as strings and are
 * converted by Color.parseColor when read.
 */
package com.welvivia.mytoken.model;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

public class ErrorNotifi {
    public int type;
    public String title;
    public String icon;
    public String link;
    public int id;
    @SerializedName("font_color")
    public String fontColor;
    @SerializedName("background_color")
    public String bgColor;
    @SerializedName("object_type")
    public String objectType;
    @SerializedName("object_id")
    public String objectId;

    /**
     * Accepts forms such as "#RRGGBB" or "#AARRGGBB"; an unrecognized string makes parseColor
     * throw IllegalArgumentException.
     */
    public int getFontColor() {
        return Color.parseColor(fontColor);
    }

    public int getBgColor() {
        return Color.parseColor(bgColor);
    }

}
