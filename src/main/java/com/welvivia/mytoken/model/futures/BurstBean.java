package com.welvivia.mytoken.model.futures;

/**
 * Liquidated amount over one time span, e.g. "1h" and its amount as display text.
 */
public class BurstBean {
    public String time;
    public String burst_fund_amount;
}
