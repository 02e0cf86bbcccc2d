/*
 * Gson model of an ad entry; the img_url and times_per_day keys fill imgLink and totalDayTimes.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class MainFloatAD {
    public String id;
    public String link;
    @SerializedName("img_url")
    public String imgLink;
    @SerializedName("times_per_day")
    public int totalDayTimes;
    public int curDayShowTimes;
}
