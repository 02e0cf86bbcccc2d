package com.welvivia.mytoken.model;

/**
 * One trading signal. action_type is "buy" or "sell"; trading_at is a timestamp in text, and both
 * it and price may be masked with "*" for users without a subscription.
 */
public class StrategyList {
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
