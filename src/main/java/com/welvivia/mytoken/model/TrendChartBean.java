/*
 * Holds one dated point of holder statistics; the getters round each double to the nearest whole
 * number, so 2.5 gives 3 and -2.5 gives -2.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class TrendChartBean {
    //代币数量
    public double quantity;
    //地址数量
    @SerializedName("address_num")
    public double amount;
    //占比
    @SerializedName("percentage")
    public double proportion;

    public String date;

    public Long getQuantity() {

        return Math.round(quantity);
    }

    public Long getAmount() {
        return Math.round(amount);
    }

    public Long getProportion() {
        return Math.round(proportion);
    }
}
