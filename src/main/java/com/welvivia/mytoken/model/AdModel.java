/*
 * Gson data holder for one advert: display seconds, start and end times, show counts, id, image
 * URL, day and a jump link.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class AdModel {

    @SerializedName("last_seconds")
    public int lastSeconds;
    @SerializedName("started_at")
    public long startedAt;
    @SerializedName("ended_at")
    public long endAt;
    public int showTimes;
    public long id;
    @SerializedName("image_url")
    public String imgUrl;
    public String day;
    public int times;
    public String link;//跳转链接
}
