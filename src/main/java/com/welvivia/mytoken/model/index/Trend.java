/*
 * Gson holder for the "kline" array of chart points.
 */
package com.welvivia.mytoken.model.index;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Trend {
    @SerializedName("kline")
    public List<KlineBean> kline;
}
