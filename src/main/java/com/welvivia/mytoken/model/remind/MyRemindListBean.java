/*
 * Holds one page of reminder results as Gson parses it: paging counters plus a data list of
 * MyRemindPairBean groups, each holding its own reminder lists.
 */
package com.welvivia.mytoken.model.remind;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyRemindListBean {
    /**
     * size : 0
     * total : 0
     * data :
     * pages : 1
     * current : 5
     */
    @SerializedName("size")
    public int size;
    @SerializedName("total")
    public int total;
    @SerializedName("data")
    public ArrayList<MyRemindPairBean> data;
    @SerializedName("pages")
    public int pages;
    @SerializedName("current")
    public int current;

}
