/*
 * Gson model for one funding-rate entry, with the rate kept as the raw string from "funding_rate".
 */
package com.welvivia.mytoken.model.futures;

import com.google.gson.annotations.SerializedName;

public class CapitalRateBean {
    public int id;
    public String name;
    @SerializedName("funding_rate")
    public String fundingRate;
}
