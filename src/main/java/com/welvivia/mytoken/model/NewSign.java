package com.welvivia.mytoken.model;

/**
 * The newest or the previous signal of a subscribed strategy. price and trading_at may be masked
 * with "*" or "-".
 */
public class NewSign {
    public String symbol;
    public String anchor;
    public String direction;
    public String action_type;
    public String price;
    public String trading_at;
    /**
     * A fraction, e.g. "0.05" for 5%.
     */
    public String income_rate;
}
