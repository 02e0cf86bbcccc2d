/*
 * Gson wrapper for a chart response: the "detail" object fills updateCoin, beside the "kline" data
 * points and an "anchor" string list.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KlineDataList {

    @SerializedName("detail")
    public CoinDetail updateCoin;
    @SerializedName("kline")
    public ArrayList<KlineData> klineDataList;
    @SerializedName("anchor")
    public ArrayList<String> anchorList;
}
