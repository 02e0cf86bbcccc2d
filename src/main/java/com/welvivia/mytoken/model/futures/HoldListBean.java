/*
 * Holds long and short position data parsed from JSON: the view, long and short values, two lists
 * and a summary object.
 */
package com.welvivia.mytoken.model.futures;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.model.LongVsShortInfoBean;

import java.util.ArrayList;

public class HoldListBean {

    @SerializedName("view")
    public int view;
    @SerializedName("long")
    public int longPercent;
    @SerializedName("short")
    public int shortPercent;
    public ArrayList<HoldBean> hold_list;
    public ArrayList<HoldLongShortBean> list;
    public LongVsShortInfoBean long_vs_short_info;
}
