package com.welvivia.mytoken.model;

/**
 * A subscription product; period is its length in months, units the price unit.
 */
public class StrategyProductBean {
    public String product_id;
    public String current_price;
    public String origin_price;
    public String units;
    public String period;
}
