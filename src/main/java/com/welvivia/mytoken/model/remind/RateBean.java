/*
 * Holds conversion rates from an anchor currency to USD, to CNY and to a legal currency, all as
 * doubles.
 */
package com.welvivia.mytoken.model.remind;

import com.google.gson.annotations.SerializedName;

public class RateBean {
    @SerializedName("anchorToUsd")
    public double anchorToUsd;
    /**
     * 法币:CNY,对应法币汇率
     */
    @SerializedName("anchorToCny")
    public double anchorToCny;
    @SerializedName("anchorToLegalCurrency")
    public double anchorToLegalCurrency;
}
