/*
 * Gson model that groups three sections (open amount, burst fund and big orders), each read from
 * its own lower-case JSON key.
 */
package com.welvivia.mytoken.model.futures;

import com.google.gson.annotations.SerializedName;

public class FutureBurst {
    @SerializedName("futuresopenamount")
    public OpenAmountBean openAmountBean;
    @SerializedName("futuresburstfund")
    public BurstFundBean burstFundBean;
    @SerializedName("futuresbigorder")
    public FutureBigOrder futureBigOrder;

}
