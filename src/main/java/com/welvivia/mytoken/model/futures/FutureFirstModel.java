/*
 * Gson model for a futures front-page response that bundles several independent sections, each
 * mapped from its own JSON key. Any section missing from the JSON stays null, so readers must
 * check each one before use.
 */
package com.welvivia.mytoken.model.futures;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.model.banner.AdBanner;

import java.util.ArrayList;

public class FutureFirstModel {
    @SerializedName(value = "long_vs_short")
    public LongShort longShort;
    @SerializedName(value = "capital_rate")
    public CapitalRate capitalRate;
    @SerializedName(value = "ad_list")
    public ArrayList<AdBanner> adList;
    @SerializedName(value = "futures_desktop")
    public FutureDeskTop futureDesktop;
    @SerializedName(value = "view_point")
    public ViewPoint viewPoint;
    @SerializedName(value = "futures_vote")
    public FutureVote futureVote;
    /**
     * A Java field name cannot start with a digit, so this key needs the explicit mapping.
     */
    @SerializedName(value = "24h_money_flow")
    public MoneyFlow moneyFlow;
    //总多空情况
    public LongVsShortNumBean long_vs_short_num;
}
