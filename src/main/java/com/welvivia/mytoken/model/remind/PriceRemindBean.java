/*
 * Wraps one page of reminder records from JSON: the total, size, current and pages counters, a
 * searchCount flag, and a data list of RemindRecordBean entries.
 */
package com.welvivia.mytoken.model.remind;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PriceRemindBean {

    /**
     * total : 1
     * size : 10
     * current : 1
     * searchCount : true
     * pages : 1
     */

    @SerializedName("total")
    public int total;
    @SerializedName("size")
    public int size;
    @SerializedName("current")
    public int current;
    @SerializedName("searchCount")
    public boolean searchCount;
    @SerializedName("pages")
    public int pages;
    @SerializedName("data")
    public ArrayList<RemindRecordBean> data;

}
