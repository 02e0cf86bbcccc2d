/*
 * One chart point, read by Gson: the total value and a time that AssetChartView treats as epoch
 * seconds.
 */
package com.welvivia.mytoken.coinasset.fragment;

import com.google.gson.annotations.SerializedName;

public class AssetData {

    @SerializedName("total_value")
    public double totalValue;

    @SerializedName("time")
    public long date;

    public double getTotalValue() {
        return totalValue;
    }
}
