package com.welvivia.mytoken.model.futures;

/**
 * Money flowing in and out over 24 hours, in USD.
 */
public class MoneyFlowBean {
    public double amount_usd_in_sum;
    public double amount_usd_out_sum;
}
