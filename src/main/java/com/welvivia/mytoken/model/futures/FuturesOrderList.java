/*
 * Holds one page of futures orders parsed from JSON, together with the page and item totals.
 */
package com.welvivia.mytoken.model.futures;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FuturesOrderList {
    @SerializedName("list")
    public ArrayList<FuturesOrder> orderList;
    @SerializedName("total_page")
    public int totalPage;
    @SerializedName("total_count")
    public int totalCount;
}
