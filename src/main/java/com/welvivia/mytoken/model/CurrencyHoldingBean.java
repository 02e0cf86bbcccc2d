package com.welvivia.mytoken.model;

/**
 * Holding overview of a coin's addresses. Changes carry a leading "-" when negative; the
 * proportions are the shares of the top 10, 30, 50 and 100 addresses in percent.
 */
public class CurrencyHoldingBean {
    public String total;
    public String day_change;
    public String week_change;
    public String proportion_10;
    public String proportion_30;
    public String proportion_50;
    public String proportion_100;
}
