/*
 * One volume point of a chart series, with time and volume kept as strings.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class VolumeKlineBean {
    public String time;
    @SerializedName("volume")
    public String volumefrom;
}
