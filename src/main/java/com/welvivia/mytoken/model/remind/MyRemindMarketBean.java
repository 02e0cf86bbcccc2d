/*
 * Pairs a market id with its display name, both read by Gson as strings.
 */
package com.welvivia.mytoken.model.remind;

import com.google.gson.annotations.SerializedName;

public class MyRemindMarketBean {

    /**
     * marketId : 1
     * marketName : Huobi
     */
    @SerializedName("marketId")
    public String marketId;
    @SerializedName("marketName")
    public String marketName;

}
