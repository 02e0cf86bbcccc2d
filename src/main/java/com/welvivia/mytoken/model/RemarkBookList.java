/*
 * Wrapper that Gson fills from a response whose "list" array holds RemarkBook items.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RemarkBookList {
    @SerializedName("list")
    public ArrayList<RemarkBook> remarkBookList;
}
